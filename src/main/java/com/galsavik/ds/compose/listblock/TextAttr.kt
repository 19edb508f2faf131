/*
 * Settings a text suffix passes to JDSText; maxLines defaults to Int.MAX_VALUE, so there is no
 * line limit, and alignment defaults to Start.
 */
package com.galsavik.ds.compose.listblock

import androidx.compose.ui.text.style.TextAlign
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.typography.JDSTextStyle

internal data class TextAttr(
    val text: String,
    val style: JDSTextStyle,
    val color: JDSColor,
    val maxLines: Int = Int.MAX_VALUE,
    val textAlign: TextAlign = TextAlign.Start
)
