/*
 * Suffix variant that draws nothing; its type resolves to NONE through the else branch of
 * SuffixProvider.type.
 */
package com.galsavik.ds.compose.listblock

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class SuffixNone : SuffixProvider() {
    override fun toString() = "SuffixNone"

    @Composable
    override fun SuffixUI(modifier: Modifier) {
        // Renders nothing.
    }
}
