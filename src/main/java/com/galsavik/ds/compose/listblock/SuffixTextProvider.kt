/*
 * Renders a list block suffix as JDSText, passing the caller's modifier plus the text, style,
 * color, line limit and alignment held in its TextAttr.
 */
package com.galsavik.ds.compose.listblock

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.ds.compose.text.JDSText

internal class SuffixTextProvider(
    private val textAttr: TextAttr
) : SuffixProvider() {
    override fun toString(): String = "SuffixTextProvider"

    @Composable
    override fun SuffixUI(modifier: Modifier) {
        // The base SuffixUI body is empty, so nothing is drawn first.
        super.SuffixUI(modifier)
        JDSText(
            modifier = modifier,
            text = textAttr.text,
            style = textAttr.style,
            color = textAttr.color,
            maxLines = textAttr.maxLines,
            textAlign = textAttr.textAlign
        )
    }
}
