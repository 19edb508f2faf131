/*
 * Draws a dropdown menu of entry rows and dividers next to an anchor whose root position and size
 * are passed in as pixels. Each composition recomputes horizontal and vertical offsets from the
 * anchor, the Column's root position and the menu's last measured size. The onGloballyPositioned
 * callbacks write those positions and sizes back into remembered state, so placement settles on a
 * later recomposition. The caller controls visibility through open, and clicks are reported
 * through onSelect and onClose. getMenuBlockMaxHeight turns a percentage into a dp height cap.
 */
package com.galsavik.ds.compose.menublock

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.divider.DividerPadding
import com.galsavik.ds.compose.divider.JDSDivider
import com.galsavik.ds.compose.divider.PaddingPosition
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.listblock.IconAttr
import com.galsavik.ds.compose.listblock.JDSListBlock
import com.galsavik.ds.compose.listblock.MainSectionAttr
import com.galsavik.ds.compose.listblock.PrefixIconProvider
import com.galsavik.ds.compose.listblock.Spacing
import com.galsavik.ds.compose.listblock.VerticalAlignment
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import kotlin.math.abs

/**
 * anchorEl and anchorElSize are in pixels, maxHeight is a percentage of screen height rather than
 * dp, and the default selectedIndex of -1 matches no row, so nothing is highlighted.
 */
@Composable
fun JDSMenuBlock(
    items: List<JDSMenuBlockItem>,
    anchorEl: Offset,
    anchorElSize: IntSize,
    selectedIndex: Int = -1,
    open: Boolean = false,
    onSelect: (selectedIndex: Int, content: String) -> Unit = { i, value -> },
    onOpen: () -> Unit = {},
    onClose: () -> Unit = {},
    maxHeight: Int = 30,
    fullWidth: Boolean = false
) {
    var expanded by remember { mutableStateOf(false) }
    val typography = TypographyManager.get()
    // These hold the wrapping Column's root position and the menu's measured size, in pixels; the
    // layout callbacks below write them and the next composition reads them.
    var positionInRootMenuBlock by remember { mutableStateOf(Offset.Zero) }
    var sizeInRootMenuBlock by remember { mutableStateOf(IntSize.Zero) }
    var offsetX by remember { mutableStateOf(0f) }
    var offsetY by remember { mutableStateOf(0f) }
    // shiftX is remembered and written only inside the overflow branch below, so once a shift is
    // applied it stays in later compositions.
    var shiftX by remember { mutableStateOf(0f) }

    // LocalDensity converts the pixel offsets and the width caps to dp, while the edge checks
    // below divide by the system display density instead.
    val density = LocalDensity.current
    // Shift the menu horizontally when it would run past the right edge of the screen
    if (
        (anchorEl.x / Resources.getSystem().displayMetrics.density) +
        sizeInRootMenuBlock.width / Resources.getSystem().displayMetrics.density >
        LocalConfiguration.current.screenWidthDp
    ) {
        // The shift is the width difference in either direction. For example, a 300px menu under a
        // 200px anchor gives a shiftX of 100px, which moves the menu left so its right edge lines
        // up with the anchor's right edge.
        shiftX = if (sizeInRootMenuBlock.width > anchorElSize.width) {
            (sizeInRootMenuBlock.width - anchorElSize.width).toFloat()
        } else {
            (anchorElSize.width - sizeInRootMenuBlock.width).toFloat()
        }
    }

    // The pixel offset starts at the anchor's x relative to the Column's own root x, then
    // subtracts any right-edge shift.
    offsetX = anchorEl.x - positionInRootMenuBlock.x - shiftX
    // Open the menu above the anchor when it would run past the bottom of the screen
    if (
        (anchorEl.y / Resources.getSystem().displayMetrics.density) +
        (sizeInRootMenuBlock.height / Resources.getSystem().displayMetrics.density) >
        LocalConfiguration.current.screenHeightDp &&
        offsetY.compareTo(-sizeInRootMenuBlock.height) > 0
    ) {
        // The second condition lets this subtraction happen only once. With a 100px anchor and a
        // 400px menu, offsetY goes from 0 to -500, which is no longer above -400, so later
        // compositions leave it alone.
        offsetY -= anchorElSize.height + sizeInRootMenuBlock.height
    }

    // expanded is overwritten from open on every composition, so the dismiss and click handlers
    // that set it to false take effect only if the caller sets open to false in onClose. onOpen
    // runs on every composition while open is true, not just once per opening.
    expanded = open
    if (expanded) onOpen()

    Column(
        modifier = Modifier
            .onGloballyPositioned { coord ->
                positionInRootMenuBlock = coord.positionInRoot()
                // The Column's size is written here only while no size has been reported yet, so
                // the menu's own measured size is never replaced. Both checks see zero until a
                // layout pass has reported a size.
                if (sizeInRootMenuBlock == IntSize.Zero) sizeInRootMenuBlock = coord.size
            },
        verticalArrangement = Arrangement.Top,
    ) {
        // The width is capped at the anchor's width and floored to it when fullWidth is true, and
        // the height is capped at the percentage of screen height from getMenuBlockMaxHeight.
        DropdownMenu(
                modifier = Modifier
                    .wrapContentHeight()
                    .sizeIn(
                        minWidth = if(fullWidth) with(density){anchorElSize.width.toDp()} else 0.dp,
                        maxWidth = with(density){anchorElSize.width.toDp()},
                        maxHeight = getMenuBlockMaxHeight(maxHeight).dp
                    )
                    .onGloballyPositioned { coord ->
                        sizeInRootMenuBlock = coord.size
                    }
                    .scrollable(rememberScrollState(), Orientation.Vertical)
                    .background(
                        JdsTheme.colors.colorTransparent.color, shape = RoundedCornerShape(
                            dimensionResource(R.dimen.size_radius_xl)
                        )
                    ),
            expanded = expanded,
            onDismissRequest = {
                    expanded = false
                    onClose()
            },
            offset = with(density) {DpOffset(x = offsetX.toDp(), y = offsetY.toDp())},
        ) {

            // Only items whose type is exactly "ENTRY" become clickable rows; every other type is
            // drawn as a divider and takes up an index, so selectedIndex and onSelect count
            // dividers too.
            items.forEachIndexed { index, ele ->
                if (ele.type == "ENTRY") {
                    DropdownMenuItem(
                        modifier = Modifier
                            .background(
                                if (!ele.disabled) {
                                    // The highlight shows only when the row is both enabled and at
                                    // selectedIndex; a disabled selected row keeps the plain
                                    // background.
                                    if (selectedIndex == index) {
                                        JdsTheme.colors.colorPrimaryGray20.color
                                    } else {
                                        JdsTheme.colors.colorPrimaryBackground.color
                                    }
                                } else {
                                    JdsTheme.colors.colorPrimaryBackground.color
                                }
                            )
                            .alpha(if (ele.disabled) 0.4f else 1f),
                        onClick = {
                            if(!ele.disabled) {
                                // The selection is reported before onClose, so the caller already
                                // has the chosen index and value when it closes the menu.
                                onSelect(index, ele.value)
                                onClose()
                                expanded = false
                            }
                        },
                        enabled = !ele.disabled
                    ) {

                        JDSListBlock(
                                prefix = PrefixIconProvider(
                                    iconAttr = IconAttr(
                                        iconData = ele.prefix,
                                        size = IconSize.M,
                                        kind = IconKind.DEFAULT,
                                        color = IconColor.GREY_80
                                    ),
                                ),
                                titleBlock = MainSectionAttr(
                                    text = { _ ->
                                        var disabled = ""
                                        if (ele.disabled) {
                                            disabled = "disabled"
                                        }
                                        JDSText(
                                            modifier = Modifier
                                                .semantics {
                                                    // For disabled entries the spoken description is the
                                                    // label followed by the word "disabled".
                                                    contentDescription = "${ele.label} $disabled"
                                                },
                                            text = ele.label,
                                            style = typography.textBodyS(),
                                            color = JdsTheme.colors.colorPrimaryGray80
                                        )
                                    }
                                ),
                                verticalAlignment = VerticalAlignment.MIDDLE,
                                spacing = Spacing.XS
                        )
                    }
                } else {
                    JDSDivider(modifier = Modifier.background(JdsTheme.colors.colorPrimaryBackground.color), padding = DividerPadding.XXS, paddingPosition = PaddingPosition.NONE)
                }
            }
        }
    }
}

@Composable
fun getMenuBlockMaxHeight(maxHeight: Int): Double {
    // The percentage is applied to the screen height in dp; for example, 30 on an 800dp screen
    // gives 240.0dp.
    return maxHeight.toDouble() / 100f * abs(LocalConfiguration.current.screenHeightDp)
}

@Composable
fun getMenuBlockMaxWidth(): Double {
    // This returns the full screen width in dp as a Double; for example, a 360dp screen gives
    // 360.0.
    return abs(LocalConfiguration.current.screenWidthDp) * 1.0
}
