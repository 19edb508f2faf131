package com.galsavik.ds.compose.listblock

import androidx.compose.runtime.Composable

/**
 * A no-op implementation of the [PrefixProvider] class.
 *
 * This class is used when no prefix UI is required. It simply overrides the
 * [PrefixProvider.PrefixUI] method but does not render any content.
 */
public class PrefixNone: PrefixProvider() {
    /**
     * Draws nothing, so the prefix slot stays empty; type for this class resolves to NONE.
     */
    @Composable
    override fun PrefixUI() {}

    /**
     * Constant label used for identification.
     */
    override fun toString(): String {
        return "PrefixNone"
    }
}
