/*
 * Lays out a list of child composables in columns chosen by a layout kind. JDSContentLayout
 * measures the width it is given and passes it to HorizontalChildren for the overflow kinds or to
 * VerticalChildren for every other kind. Both work out one shared cell width from that width, two
 * spacing dimensions and the kind, then wrap each child in ChildCell, which applies that width and
 * aligns the child inside it. getComponent lets a row ask for slots past the end of the list, so
 * an incomplete last row just shows fewer cells. The margin setting adds top, bottom or both
 * paddings, using margin.value as a dimension resource id.
 */
package com.galsavik.ds.compose.contentLayout

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.breakpoints.Breakpoints
import com.galsavik.ds.compose.common.deviceType
import com.galsavik.ds.compose.divider.DividerPadding

@Composable
fun JDSContentLayout(
    modifier: Modifier = Modifier,
    layout: JDSContentLayoutKind = JDSContentLayoutKind.ONE_COL_EVEN,
    children: List<JDSContentLayoutChildrenItems>,
    verticalAlignment: JDSContentLayoutVerticalAlignment = JDSContentLayoutVerticalAlignment.CENTER,
    horizontalAlignment: JDSContentLayoutHorizontalAlignment = JDSContentLayoutHorizontalAlignment.CENTER,
    margin: DividerPadding = DividerPadding.L,
    marginPosition: JDSContentLayoutMarginPosition = JDSContentLayoutMarginPosition.BOTTOM
) {

    // fillMaxSize makes maxWidth report the full width the parent allows. Only that width is
    // passed down; the height bound is never read.
    BoxWithConstraints(modifier = modifier.fillMaxSize(), content = {
        when (layout) {
            // The three overflow kinds go to one horizontally scrolling row. Every other kind,
            // including the default ONE_COL_EVEN, falls to the else branch and is stacked
            // vertically.
            JDSContentLayoutKind.TWO_COL_OVERFLOW,
            JDSContentLayoutKind.THREE_COL_OVERFLOW,
            JDSContentLayoutKind.FOUR_COL_OVERFLOW -> {
                HorizontalChildren(
                    availableMaxWidth = maxWidth,
                    layoutKind = layout,
                    children = children,
                    margin = margin,
                    marginPosition = marginPosition,
                    verticalAlignment = verticalAlignment,
                    horizontalAlignment = horizontalAlignment
                )
            }
            else -> {
                VerticalChildren(
                    availableMaxWidth = maxWidth,
                    layoutKind = layout,
                    children = children,
                    margin = margin,
                    marginPosition = marginPosition,
                    verticalAlignment = verticalAlignment,
                    horizontalAlignment = horizontalAlignment
                )
            }
        }
    })
}

/**
 * Puts all children in a single row that scrolls sideways, so cells keep the computed width
 * instead of shrinking to fit the screen. The row starts with a spacingM inset, and every cell is
 * followed by a spacingBase gap.
 */
@Composable
fun HorizontalChildren(
    availableMaxWidth: Dp,
    layoutKind: JDSContentLayoutKind,
    children: List<JDSContentLayoutChildrenItems>,
    margin: DividerPadding,
    marginPosition: JDSContentLayoutMarginPosition,
    verticalAlignment: JDSContentLayoutVerticalAlignment,
    horizontalAlignment: JDSContentLayoutHorizontalAlignment
) {
    val spacingM = dimensionResource(id = R.dimen.size_spacing_m)
    val spacingBase = dimensionResource(id = R.dimen.size_spacing_base)

    // Computed once and reused for every cell, so all cells share one width. The returned Int is
    // handed to ChildCell, which treats it as pixels.
    val allowedMaxWidth = calculateAllowedMaxWidth(availableMaxWidth, spacingM, spacingBase, layoutKind)

    // The margin padding comes before horizontalScroll in the chain, so it wraps the scrolling
    // area rather than scrolling with it. TOP and BOTTOM each pad one side, VERTICAL pads both,
    // and any other position gives 0.dp on that side.
    Row(
        modifier = Modifier
            .padding(
                top = if (marginPosition == JDSContentLayoutMarginPosition.TOP ||
                    marginPosition == JDSContentLayoutMarginPosition.VERTICAL
                ) {
                    dimensionResource(id = margin.value)
                } else {
                    0.dp
                },
                bottom = if (marginPosition == JDSContentLayoutMarginPosition.BOTTOM ||
                    marginPosition == JDSContentLayoutMarginPosition.VERTICAL
                ) {
                    dimensionResource(id = margin.value)
                } else {
                    0.dp
                }
            )
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = getVerticalAlignment(verticalAlignment)
    ) {
        Spacer(modifier = Modifier.width(spacingM))
        // With an empty list the row holds only the leading spacer.
        for (index in children.indices) {
            ChildCell(
                width = allowedMaxWidth,
                item = getComponent(index, children),
                horizontalAlignment = horizontalAlignment
            )
            // The gap follows every cell, including the last, so the scrolled content ends with
            // spacingBase rather than a spacingM inset.
            Spacer(modifier = Modifier.width(spacingBase))
        }
    }
}

/**
 * Stacks children in rows whose shape depends on the device type and the layout kind. On tablets
 * the even and heavy-offset multi-column kinds pack two or three cells per row. On other devices
 * every kind except FULL_WIDTH gets one cell per row. Nothing here scrolls.
 */
@Composable
fun VerticalChildren(
    availableMaxWidth: Dp,
    layoutKind: JDSContentLayoutKind,
    children: List<JDSContentLayoutChildrenItems>,
    margin: DividerPadding,
    marginPosition: JDSContentLayoutMarginPosition,
    verticalAlignment: JDSContentLayoutVerticalAlignment,
    horizontalAlignment: JDSContentLayoutHorizontalAlignment
) {

    // spacingM is the left and right inset of each row, and spacingBase is the gap between cells
    // inside a row.
    val spacingM = dimensionResource(id = R.dimen.size_spacing_m)
    val spacingBase = dimensionResource(id = R.dimen.size_spacing_base)

    val allowedMaxWidth = calculateAllowedMaxWidth(availableMaxWidth, spacingM, spacingBase, layoutKind)

    // Vertical margin applied to every row of cells
    val rowModifier = Modifier.padding(
        top = if (marginPosition == JDSContentLayoutMarginPosition.TOP ||
            marginPosition == JDSContentLayoutMarginPosition.VERTICAL
        ) {
            dimensionResource(id = margin.value)
        } else {
            0.dp
        },
        bottom = if (marginPosition == JDSContentLayoutMarginPosition.BOTTOM ||
            marginPosition == JDSContentLayoutMarginPosition.VERTICAL
        ) {
            dimensionResource(id = margin.value)
        } else {
            0.dp
        }
    )

    // The branch depends on deviceType at composition time. Any value other than TABLET uses the
    // simpler rules in the outer else.
    when (deviceType) {
        Breakpoints.TABLET -> {
            when (layoutKind) {
                // FULL_WIDTH skips the row wrapper and the side insets. Margins become separate
                // Spacers above and/or below each cell, so with VERTICAL two neighbouring cells
                // are two margins apart.
                JDSContentLayoutKind.FULL_WIDTH -> {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top
                    ) {
                        for (index in children.indices) {
                            if (marginPosition == JDSContentLayoutMarginPosition.TOP ||
                                marginPosition == JDSContentLayoutMarginPosition.VERTICAL
                            ) {
                                Spacer(modifier = Modifier.height(dimensionResource(id = margin.value)))
                            }

                            ChildCell(
                                width = allowedMaxWidth,
                                item = getComponent(index, children),
                                horizontalAlignment = horizontalAlignment
                            )

                            if (marginPosition == JDSContentLayoutMarginPosition.BOTTOM ||
                                marginPosition == JDSContentLayoutMarginPosition.VERTICAL
                            ) {
                                Spacer(modifier = Modifier.height(dimensionResource(id = margin.value)))
                            }
                        }
                    }
                }
                JDSContentLayoutKind.TWO_COL_EVEN,
                JDSContentLayoutKind.FOUR_COL_EVEN,
                JDSContentLayoutKind.TWO_COL_OFFSET_HEAVYLEFT,
                JDSContentLayoutKind.TWO_COL_OFFSET_HEAVYRIGHT -> {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top
                    ) {
                        // Walks the list two at a time and requests index and index + 1. With 5
                        // children the rows start at 0, 2 and 4. getComponent returns null for
                        // index 5, so the last row shows children[4] alone, followed by the now
                        // empty gap and the end inset.
                        for (index in children.indices step 2) {
                            Row(
                                modifier = rowModifier,
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = getVerticalAlignment(verticalAlignment)
                            ) {
                                Spacer(modifier = Modifier.width(spacingM))
                                ChildCell(
                                    width = allowedMaxWidth,
                                    item = getComponent(index, children),
                                    horizontalAlignment = horizontalAlignment
                                )
                                Spacer(modifier = Modifier.width(spacingBase))
                                ChildCell(
                                    width = allowedMaxWidth,
                                    item = getComponent(index + 1, children),
                                    horizontalAlignment = horizontalAlignment
                                )
                                Spacer(modifier = Modifier.width(spacingM))
                            }
                            // Modifier.size(16.dp) gives a fixed 16.dp gap below each row, added
                            // to the margin padding that rowModifier already applies.
                            Spacer(modifier = Modifier.size(16.dp))
                        }
                    }
                }
                JDSContentLayoutKind.THREE_COL_EVEN -> {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top
                    ) {
                        // Same pattern with three slots per row. For example, 7 children give rows
                        // starting at 0, 3 and 6, and the last row holds a single cell.
                        for (index in children.indices step 3) {
                            Row(
                                modifier = rowModifier,
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = getVerticalAlignment(verticalAlignment)
                            ) {
                                Spacer(modifier = Modifier.width(spacingM))
                                ChildCell(
                                    width = allowedMaxWidth,
                                    item = getComponent(index, children),
                                    horizontalAlignment = horizontalAlignment
                                )
                                Spacer(modifier = Modifier.width(spacingBase))
                                ChildCell(
                                    width = allowedMaxWidth,
                                    item = getComponent(index + 1, children),
                                    horizontalAlignment = horizontalAlignment
                                )
                                Spacer(modifier = Modifier.width(spacingBase))
                                ChildCell(
                                    width = allowedMaxWidth,
                                    item = getComponent(index + 2, children),
                                    horizontalAlignment = horizontalAlignment
                                )
                                Spacer(modifier = Modifier.width(spacingM))
                            }
                            Spacer(modifier = Modifier.size(16.dp))
                        }
                    }
                }
                // Reverses the list and places one cell per row, so the last child is drawn first.
                // reversed() builds a new list on every loop pass. These rows pass no
                // verticalAlignment, so Row's default top alignment applies.
                JDSContentLayoutKind.TWO_COL_OFFSET_RIGHT -> {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top
                    ) {
                        for (index in children.indices) {
                            Row(
                                modifier = rowModifier,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                Spacer(modifier = Modifier.width(spacingM))
                                ChildCell(
                                    width = allowedMaxWidth,
                                    item = getComponent(index, children.reversed()),
                                    horizontalAlignment = horizontalAlignment
                                )
                                Spacer(modifier = Modifier.width(spacingM))
                            }
                        }
                    }
                }
                else -> {
                    // Every remaining tablet kind, such as ONE_COL_EVEN, stacks one inset cell per
                    // row with rowModifier's margin padding.
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top
                    ) {
                        for (index in children.indices) {
                            Row(
                                modifier = rowModifier,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                Spacer(modifier = Modifier.width(spacingM))
                                ChildCell(
                                    width = allowedMaxWidth,
                                    item = getComponent(index, children),
                                    horizontalAlignment = horizontalAlignment
                                )
                                Spacer(modifier = Modifier.width(spacingM))
                            }
                        }
                    }
                }
            }
        }
        else -> {
            // On non-tablet devices only FULL_WIDTH is handled differently. All multi-column kinds
            // collapse to one cell per row, so the order matches the list order.
            when (layoutKind) {
                // Same structure as the tablet FULL_WIDTH branch: no side insets, and margins are
                // drawn as Spacers around each cell.
                JDSContentLayoutKind.FULL_WIDTH -> {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top
                    ) {
                        for (index in children.indices) {
                            if (marginPosition == JDSContentLayoutMarginPosition.TOP ||
                                marginPosition == JDSContentLayoutMarginPosition.VERTICAL
                            ) {
                                Spacer(modifier = Modifier.height(dimensionResource(id = margin.value)))
                            }

                            ChildCell(
                                width = allowedMaxWidth,
                                item = getComponent(index, children),
                                horizontalAlignment = horizontalAlignment
                            )

                            if (marginPosition == JDSContentLayoutMarginPosition.BOTTOM ||
                                marginPosition == JDSContentLayoutMarginPosition.VERTICAL
                            ) {
                                Spacer(modifier = Modifier.height(dimensionResource(id = margin.value)))
                            }
                        }
                    }
                }
                else -> {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top
                    ) {
                        for (index in children.indices) {
                            Row(
                                modifier = rowModifier,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                Spacer(modifier = Modifier.width(spacingM))
                                ChildCell(
                                    width = allowedMaxWidth,
                                    item = getComponent(index, children),
                                    horizontalAlignment = horizontalAlignment
                                )
                                Spacer(modifier = Modifier.width(spacingM))
                            }
                        }
                    }
                }
            }
        }
    }
}

// Returns the child at the given index, or null when the index is past the end of the list
fun getComponent(
    index: Int,
    children: List<JDSContentLayoutChildrenItems>
): JDSContentLayoutChildrenItems? {
    // Only the upper bound is checked, so callers pass non-negative indices. Any index at or past
    // size yields null, which ChildCell renders as nothing.
    return if (index < children.size) children[index] else null
}

/**
 * Gives one child a fixed width and aligns it inside that width. The Int width is read as pixels
 * and converted with the current density; for example, 300 at density 2.0 gives a 150.dp cell. A
 * null item emits nothing at all, not even an empty box, which is how missing row slots disappear.
 */
@Composable
fun ChildCell(
    width: Int,
    item: JDSContentLayoutChildrenItems?,
    horizontalAlignment: JDSContentLayoutHorizontalAlignment
) {
    item?.let {
        BoxWithConstraints(
            modifier = Modifier
                .width(with(LocalDensity.current) { width.toDp() }),
            contentAlignment = getHorizontalAlignment(horizontalAlignment)
        ) {
            // wrapContentSize lets the child keep its own size, so the contentAlignment from
            // getHorizontalAlignment can place it inside the fixed-width cell. A null
            // composableItem leaves the box empty, but the outer cell still takes its width.
            Box(modifier = Modifier.wrapContentSize(),
                content = { item.composableItem?.invoke() })
        }
    }
}

/**
 * Shows four 100.dp boxes in FOUR_COL_EVEN with a bottom margin. With a tablet device type they
 * form two rows of two; otherwise they form four single-cell rows.
 */
@Composable
@Preview(showSystemUi = true, showBackground = true)
fun DemoJDSContentLayout() {
    JDSContentLayout(
        layout = JDSContentLayoutKind.FOUR_COL_EVEN,
        children = listOf(
            JDSContentLayoutChildrenItems(
                composableItem = { Box(modifier = Modifier.size(100.dp)) },
                alignment = Alignment.Center
            ),
            JDSContentLayoutChildrenItems(
                composableItem = { Box(modifier = Modifier.size(100.dp)) },
                alignment = Alignment.Center
            ),
            JDSContentLayoutChildrenItems(
                composableItem = { Box(modifier = Modifier.size(100.dp)) },
                alignment = Alignment.Center
            ),
            JDSContentLayoutChildrenItems(
                composableItem = { Box(modifier = Modifier.size(100.dp)) },
                alignment = Alignment.Center
            )
        ),
        margin = DividerPadding.L,
        marginPosition = JDSContentLayoutMarginPosition.BOTTOM
    )

}
