package com.galsavik.ds.compose.listblock

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Defines the 3 main composable slots of a list block item.
 *
 * Each slot is a composable lambda that receives a [Modifier].
 * Every slot defaults to an empty composable.
 *
 * @property text Composable for the text slot.
 *
 * @property helper Composable for the helper slot.
 *
 * @property value Composable for the value slot.
 */
data class MainSectionAttr(
    val text: @Composable (Modifier) -> Unit = {},
    val helper: @Composable (Modifier) -> Unit = {},
    val value: @Composable (Modifier) -> Unit = {}
)
