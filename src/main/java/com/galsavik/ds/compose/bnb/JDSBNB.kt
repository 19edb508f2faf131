/*
 * Draws a bottom navigation bar from a list of JDSBNBItem values, with one clickable icon column
 * per item spread evenly across a row. The selected index is kept in a remembered state. It is
 * overwritten with activeIndex each time the function runs and set to the tapped index on a click,
 * after which onItemClicked receives that index. The same state drives both the icon tint and the
 * label colour, so the item at that index is the one shown as selected. Each item adds a badge or
 * a title only when the matching string is non-empty.
 */
package com.galsavik.ds.compose.bnb

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.extentions.color
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * Bottom navigation bar showing the given items equally spaced in one row.
 *
 * - Each item shows an icon, an optional badge with its count and, when [showLabel] is set, its title.
 * - The title uses one line, or two when [increaseLineCount] is set.
 * - Disabled items are dimmed and can't be clicked.
 * - Nothing is drawn when [items] is null or empty.
 */
@Composable
fun JDSBottomNavigationBar(
    modifier: Modifier = Modifier,
    activeIndex: Int = 0,
    items: List<JDSBNBItem>?,
    showLabel: Boolean = false,
    onItemClicked: ((clickIndex: Int) -> Unit) = {},
    increaseLineCount: Boolean = false
) {
    // Starts at 0, but that value is never shown, because the next assignment replaces it with
    // activeIndex in the same pass before any item reads it.
    val currentSelected = remember {
        mutableStateOf(0)
    }

    // A click sets the state at once, so the tapped item is highlighted before the caller reacts.
    // The next time this function recomposes, this line puts the value back to activeIndex. The
    // caller has to pass the clicked index back in as activeIndex for the highlight to stay.
    currentSelected.value = activeIndex

    // The null-or-empty check also smart-casts items to non-null, which is why the loop below can
    // call forEachIndexed on it without a safe call.
    if (!items.isNullOrEmpty()) {
        Box(modifier = modifier
            .testTag("JDSBottomNavigationBar")
            .fillMaxWidth()
            .wrapContentHeight(), content = {

            //Background for bottom navigation bar.
            Box(
                modifier = Modifier
                    .background(JdsTheme.colors.getPrimaryBackgroundColor())
                    .fillMaxWidth()
                    .wrapContentHeight(),
                content = {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // SpaceEvenly leaves equal gaps before, between and after the items, so
                        // three items leave four equal gaps. The row gets only vertical padding of
                        // the base spacing.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = 0.dp,
                                    vertical = dimensionResource(id = R.dimen.size_spacing_base),
                                ),
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The list position is the index that is compared with currentSelected
                            // and passed to onItemClicked. Reordering items therefore changes
                            // which item activeIndex refers to.
                            items.forEachIndexed { index, item ->
                                Box(
                                    modifier = Modifier
                                        .wrapContentSize()
                                        .background(Color.Transparent),
                                    content = {
                                        val source = remember { MutableInteractionSource() }
                                        val indication = ripple(
                                            bounded = false,
                                            color = JdsTheme.colors.colorPrimary50.color
                                        )

                                        val enableState = (!item.disabled)

                                        Column(
                                            modifier = Modifier
                                                .clickable(
                                                    interactionSource = source,
                                                    indication = indication,
                                                    enabled = enableState
                                                ) {
                                                    // A disabled item never reaches this handler,
                                                    // because clickable is given enabled = false. It is
                                                    // still highlighted if activeIndex points to it.
                                                    currentSelected.value = index
                                                    // The callback reads the state just written, so it
                                                    // receives the same index as the tapped item.
                                                    onItemClicked.invoke(currentSelected.value)
                                                }
                                                .alpha(if (item.disabled) 0.4f else 1.0f),
                                            horizontalAlignment = Alignment.CenterHorizontally
                                        ) {//Icon
                                            // The Box stacks its children, so the badge circle and
                                            // its text are drawn over the top-end corner of the
                                            // icon rather than beside it.
                                            Box {
                                                // The icon is tinted PRIMARY only for the selected
                                                // index and GREY_80 for every other item.
                                                JDSIcon(
                                                    size = IconSize.M,
                                                    color = if (currentSelected.value == index) IconColor.PRIMARY else IconColor.GREY_80,
                                                    kind = IconKind.DEFAULT,
                                                    iconData = item.icon
                                                )
                                                // The badge appears whenever the count string has
                                                // any characters. A value such as "0" is still
                                                // shown, because the text is never parsed as a
                                                // number.
                                                if (item.badgeCount.isNotEmpty()) {
                                                    // The Canvas is 13dp square, and drawCircle without
                                                    // a radius uses half the smaller side. That fills it
                                                    // with a 6.5dp-radius circle in the item's badge
                                                    // colour.
                                                    Canvas(
                                                        modifier = Modifier
                                                            .size(13.dp)
                                                            .align(Alignment.TopEnd),
                                                        onDraw = {
                                                            drawCircle(
                                                                color = item.badgeColor.color()
                                                            )
                                                        },
                                                    )

                                                    // The count text is aligned to the same top-end
                                                    // corner with a 3dp end inset, independent of the
                                                    // circle's size. Longer strings grow leftwards from
                                                    // that edge.
                                                    Text(
                                                        modifier = Modifier
                                                            .align(Alignment.TopEnd)
                                                            .padding(
                                                                start = 0.dp,
                                                                top = 0.dp,
                                                                end = 3.dp,
                                                                bottom = 0.dp
                                                            ),
                                                        text = item.badgeCount,
                                                        color = Color.White,
                                                        fontSize = 10.sp,
                                                        fontWeight = FontWeight.Medium
                                                    )
                                                }
                                            }

                                            // This gap is added even when no label follows, so
                                            // hiding labels still leaves xxs spacing below the
                                            // icon.
                                            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_spacing_xxs)))

                                            // A label needs both showLabel and a non-empty title.
                                            // An empty title hides the text for that item only.
                                            if (showLabel && item.title.isNotEmpty()){
                                                // With increaseLineCount the title may wrap to two
                                                // lines, otherwise it is held to one. The selected
                                                // item uses gray 100 and every other item gray 80.
                                                JDSText(

                                                    maxLines = if (increaseLineCount) 2 else 1,
                                                    text = item.title,
                                                    style = TypographyManager.get().textBodyXxs(),
                                                    textAlign = TextAlign.Center,
                                                    color = if (currentSelected.value == index) JdsTheme.colors.colorPrimaryGray100 else JdsTheme.colors.colorPrimaryGray80,
                                                )
                                            }
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            )
        })
    }
}
