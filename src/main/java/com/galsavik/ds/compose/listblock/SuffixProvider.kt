/*
 * Sealed base for list block suffixes: each subclass overrides SuffixUI to draw its content, and
 * type maps the concrete subclass to its SuffixType.
 */
package com.galsavik.ds.compose.listblock

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

sealed class SuffixProvider {
    val type: SuffixType
        get() = when (this) {
            is SuffixTextProvider -> SuffixType.TEXT
            is SuffixIconProvider -> SuffixType.ICON
            is SuffixButtonProvider -> SuffixType.BUTTON
            else -> SuffixType.NONE
        }

    @Composable
    open fun SuffixUI(modifier: Modifier) {
        // No content by default.
    }
}
