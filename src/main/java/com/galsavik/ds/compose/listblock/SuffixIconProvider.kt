/*
 * Renders a list block suffix as one JDSIcon built from the size, color, kind and icon data held
 * in its IconAttr.
 */
package com.galsavik.ds.compose.listblock

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.ds.compose.icon.JDSIcon

internal class SuffixIconProvider(
    private val iconAttr: IconAttr
) : SuffixProvider() {
    override fun toString(): String = "SuffixIconProvider"

    @Composable
    override fun SuffixUI(modifier: Modifier) {
        // The base SuffixUI body is empty, so this call draws nothing before the icon.
        super.SuffixUI(modifier)
        JDSIcon(
            size = iconAttr.size,
            color = iconAttr.color,
            kind = iconAttr.kind,
            iconData = iconAttr.iconData
        )
    }
}
