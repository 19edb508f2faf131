/*
 * Lays out one full-width list row as a vertical stack: an optional top slot, then a horizontal
 * row, then an optional children slot. The horizontal row holds a prefix, a weighted middle column
 * and a suffix. The middle column stacks up to three text sections: caption, title (a title block
 * or a plain string) and helper. Every gap is a dimension resource picked from the Spacing value,
 * and a gap is dropped when the neighbour it separates from is absent.
 */
package com.galsavik.ds.compose.listblock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager

@Composable
fun JDSListBlock(
    modifier: Modifier = Modifier,
    title: String = "",
    prefix: PrefixProvider = PrefixNone(),
    suffix: SuffixProvider = SuffixNone(),
    captionBlock: MainSectionAttr? = null,
    titleBlock: MainSectionAttr? = null,
    helperBlock: MainSectionAttr? = null,
    children: @Composable (modifier: Modifier) -> Unit = {},
    top: @Composable (modifier: Modifier) -> Unit = {},
    verticalAlignment: VerticalAlignment = VerticalAlignment.MIDDLE,
    spacing: Spacing = Spacing.M,
) {
    Column(
        modifier = modifier.fillMaxWidth().testTag("JDSListBlock"),
        verticalArrangement = Arrangement.Top,
    ) {
        // The top slot only gets its top padding if the composable it renders applies the modifier
        // passed in. Children at the bottom work the same way.
        top(Modifier.padding(top = dimensionResource(spacing.topAndBottom)))
        Row(
            verticalAlignment = verticalAlignment.alignment
        ) {
            prefix.PrefixUI()

            // The gap is chosen by provider type, not by content. A custom prefix that draws
            // nothing still gets the prefixAndSuffix gap; only PrefixNone or SuffixNone give 0.dp.
            val startPadding = if (prefix is PrefixNone) 0.dp else dimensionResource(spacing.prefixAndSuffix)
            val endPadding = if (suffix is SuffixNone) 0.dp else dimensionResource(spacing.prefixAndSuffix)

            Column(
                modifier = Modifier
                    .padding(start = startPadding, end = endPadding)
                    .padding(vertical = dimensionResource(spacing.betweenSections))
                    .weight(1F)
            ) {

                if (captionBlock != null) {
                    // Each section row places text, a gap and helper from the start. Then a
                    // fillMaxWidth row with End arrangement pushes value to the right edge of the
                    // remaining width.
                    Row (verticalAlignment = Alignment.CenterVertically) {
                        captionBlock.text(Modifier)
                        Spacer(Modifier.width(dimensionResource(spacing.amongMainSectionHorizontal)))
                        captionBlock.helper(Modifier)
                        Row (Modifier.fillMaxWidth(),horizontalArrangement = Arrangement.End) {
                            Spacer(Modifier.width(dimensionResource(spacing.amongMainSectionHorizontal)))
                            captionBlock.value(Modifier)
                        }
                    }
                }


                // The plain title is drawn only as a fallback when no titleBlock is given. With
                // the default empty title, nothing is drawn here.
                if (titleBlock == null && title.isNotEmpty()) {
                    JDSText(
                        modifier = Modifier.fillMaxWidth(),
                        text = title,
                        style = TypographyManager.get().textBodyS(),
                        color = JdsTheme.colors.colorPrimaryGray100
                    )
                }

                if (titleBlock != null) {

                    // The title section gets a top gap only when a caption row sits above it.
                    val paddingTop = if (captionBlock == null) {
                        0.dp
                    } else {
                        dimensionResource(spacing.amongMainSectionVertical)
                    }

                    Row (modifier = Modifier.padding(top = paddingTop),verticalAlignment = Alignment.CenterVertically) {
                        titleBlock.text(Modifier)
                        Spacer(Modifier.width(dimensionResource(spacing.amongMainSectionHorizontal)))
                        titleBlock.helper(Modifier)
                        Row (Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                            Spacer(Modifier.width(dimensionResource(spacing.amongMainSectionHorizontal)))
                            titleBlock.value(Modifier)
                        }
                    }
                }

                if (helperBlock != null) {

                    // This gap depends only on whether a title was drawn, not on the caption. With
                    // a caption and helper but no title, the helper sits directly under the
                    // caption with 0.dp.
                    val paddingTop = if (titleBlock == null && title.isEmpty()) {
                        0.dp
                    } else {
                        dimensionResource(spacing.amongMainSectionVertical)
                    }

                    Row (modifier = Modifier.padding(top = paddingTop),verticalAlignment = Alignment.CenterVertically) {
                        helperBlock.text(Modifier)
                        Spacer(Modifier.width(dimensionResource(spacing.amongMainSectionHorizontal)))
                        helperBlock.helper(Modifier)
                        Row (Modifier.fillMaxWidth(),horizontalArrangement = Arrangement.End) {
                            Spacer(Modifier.width(dimensionResource(spacing.amongMainSectionHorizontal)))
                            helperBlock.value(Modifier)
                        }
                    }
                }
            }
            // The suffix receives a bare Modifier, so any padding around it comes only from
            // endPadding on the middle column.
            suffix.SuffixUI(Modifier)
        }
        // This bottom padding mirrors the top slot's padding and also applies only if the children
        // composable uses the modifier.
        children(Modifier.padding(bottom = dimensionResource(spacing.topAndBottom)))
    }
}
