/*
 * Supplies the theme names that a preview runs through, one per value.
 */
package com.galsavik.ds.compose.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class ThemePreviewProvider : PreviewParameterProvider<String> {
    /**
     * BASE has no branch of its own in getThemesForPreview, so it takes the else case.
     */
    override val values: Sequence<String> = sequenceOf(
        "SAAVN_LIGHT",
        "SAAVN_DARK",
        "SAAVN_BOLD",
        "MART",
        "BASE",
        "EVENT"
    )
}
