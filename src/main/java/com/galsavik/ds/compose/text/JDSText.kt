/*
 * Draws trimmed, ellipsized text in a Column aligned to match textAlign, and can pad it with blank
 * lines up to minLines. The Text's layout callback stores the measured line count in remembered
 * state. That count sets the main text's minimum height and the number of filler lines, and each
 * change recomposes with the new values. The caller's onTextLayout runs after the count is stored.
 */
package com.galsavik.ds.compose.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.typography.JDSTextStyle

@Composable
fun JDSText(
    modifier: Modifier = Modifier,
    text: String,
    style: JDSTextStyle, //Make sure to pass correct lineheight
    color: JDSColor,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign = TextAlign.Start,
    minLines: Int = -1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // Zero or negative maxLines becomes one line, so Text never receives a limit below one.
    val maxLines = when (maxLines <= 0) {
        true -> 1
        else -> maxLines
    }

    // Starts at zero, so before the first layout there is no minimum height and the full minLines
    // filler lines are drawn.
    val actualTextLines = remember { mutableStateOf(0) }

    // End and Right map to Alignment.End and Center to CenterHorizontally; every other value, such
    // as Left, Start or Justify, falls back to Start.
    val alignment = if (textAlign == TextAlign.End || textAlign == TextAlign.Right) {
        Alignment.End
    } else if (textAlign == TextAlign.Center) {
        Alignment.CenterHorizontally
    } else {
        Alignment.Start
    }

    Column(
        modifier = modifier.testTag("JDSText"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = alignment,
    ) {
        //this works when the text contains empty lines such as /n
        val modifierFinal = Modifier
            .wrapContentWidth()
            .heightIn(min = (style.style.lineHeight.value * actualTextLines.value).dp)
            .wrapContentHeight(align = Alignment.CenterVertically)

        // The text is trimmed, so leading and trailing blank lines do not add to lineCount or to
        // the minimum height.
        Text(
            text = text.trim(),
            modifier = modifierFinal,
            color = color.color,
            textAlign = textAlign,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            onTextLayout = {
                actualTextLines.value = it.lineCount
                onTextLayout(it)
            },
            style = style.style,
        )

        // The default of -1 turns padding off, and a minLines above the clamped maxLines also
        // skips it.
        if (minLines != -1 && minLines <= maxLines) {
            // With 1 measured line and minLines 3, this runs for 1 and 2 and adds two single-space
            // lines; if the text already has at least minLines lines, the range is empty.
            for (i in actualTextLines.value until minLines) {
                // The line height's numeric value is read as dp, so a line height of 20 gives a
                // 20.dp minimum.
                val modifierForFill = Modifier
                    .heightIn(min = style.style.lineHeight.value.dp)
                Text(
                    text = " ",
                    modifier = modifierForFill,
                    color = color.color,
                    style = style.style,
                )
            }
        }
    }
}
