/*
 * Describes one sheet step: its composable body, status flags, indicator label and back and
 * complete callbacks.
 */
package com.galsavik.ds.compose.bottomSheet.utility

import androidx.compose.runtime.Composable

/**
 * The flags are plain vars, so changing one in place does not notify a SnapshotStateList that
 * holds the item.
 */
data class ContentItemAttr(
    val contentItem: @Composable () -> Unit,
    var _active: Boolean = false,
    var disabled: Boolean = false,
    var complete: Boolean = false,
    var indicatorText: String = "",
    val onBack: () -> Unit,
    val onComplete: () -> Unit,
)
