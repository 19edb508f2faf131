/*
 * Draws a form-style dropdown field: a label, the current selection or a placeholder, a chevron
 * icon, a coloured underline, a feedback block and optional helper text, with a popup list of
 * items that opens on tap. The shown selection is derived on every recomposition from the first
 * item marked selected whose type is "ENTRY", and onChange reports the tapped index. As layout
 * callbacks fire, the field records its own root position, size and column height. Those values
 * place the menu in use: the design-system JDSMenuBlock, or a Material DropdownMenu when
 * nativeMenu is true, sized from the screen by the helper functions at the end.
 */
package com.galsavik.ds.compose.dropdown

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.feedback.JDSFeedbackBlock
import com.galsavik.ds.compose.feedback.JdsFeedbackSize
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.inputField.ComponentState
import com.galsavik.ds.compose.menublock.JDSMenuBlock
import com.galsavik.ds.compose.menublock.JDSMenuBlockItem
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.ds.compose.typography.TypographyManager
import kotlin.math.absoluteValue

/**
 * Renders the field. Items may be empty, in which case no menu is built and the shown text falls
 * back to placeholder or label. Tapping is ignored when enabled is false.
 */
@Composable
fun JDSDropdown(
    modifier: Modifier = Modifier,
    items: List<JDSMenuBlockItem>,
    enabled: Boolean = true,
    nativeMenu: Boolean = false,
    onChange: (Int) -> Unit = {},
    state: ComponentState = ComponentState.Clear,
    stateText: String = "",
    helperText: String = "",
    label: String,
    placeholder: String = "",
    suffix: Any? = R.drawable.ic_jds_chevron_down
) {
    // Root offset and pixel size of the whole field, refreshed by the Box's onGloballyPositioned.
    // They stay at zero until the first layout pass and are handed to JDSMenuBlock.
    var positionInRootJDSButton by remember { mutableStateOf(Offset.Zero) }
    var sizeJDSButton by remember { mutableStateOf(IntSize.Zero) }
    val focusManager: FocusManager = LocalFocusManager.current
    // Set true by a row tap. Cleared by either menu's dismiss callback and by a click on a native
    // menu item.
    var expanded by remember { mutableStateOf(false) }
    // A plain local, not state: it is rebuilt from items on each recomposition and is empty when
    // no selected ENTRY item exists, e.g. items [A(selected, type "HEADER"), B] give "".
    var selectedText = items.firstOrNull { it.selected && it.type == "ENTRY" }?.label ?: ""
    val typographyManager = TypographyManager.get()
    // Height in pixels of the inner column, starting at 50 before the first measurement. The
    // native menu uses it to shift itself up by the field's height.
    var layoutHeight by remember { mutableStateOf(50) }
    // The default chevrons follow the expanded state; any other suffix is shown as given.
    val suffix =
        when (suffix) {
            // Either chevron as input counts as the default: expanded shows chevron_up and
            // collapsed shows chevron_down, so passing chevron_up still shows down while closed.
            R.drawable.ic_jds_chevron_down, R.drawable.ic_jds_chevron_up -> {
                if (expanded) R.drawable.ic_jds_chevron_up else R.drawable.ic_jds_chevron_down
            }
            else -> suffix
        }
    // A disabled field is drawn at 30% opacity but keeps its layout, so spacing does not change
    // with enabled.
    Box(
        modifier
            .alpha(
                if (enabled) {
                    1f
                } else {
                    0.3f
                },
            )
            .fillMaxWidth()
            .wrapContentSize(Alignment.TopStart)
            .onGloballyPositioned {
                positionInRootJDSButton = it.positionInRoot()
                sizeJDSButton = it.size
            },
    ) {
        Column(
            Modifier.onGloballyPositioned { layoutHeight = it.size.height },
        ) {
            // The small label above the value appears only when the row shows a selection or a
            // placeholder. Otherwise the row itself shows the label, so the label is never drawn
            // twice.
            if (selectedText.isNotEmpty() || placeholder.isNotEmpty()) {
                JDSText(
                    text = label,
                    style = typographyManager.textBodyXs(),
                    color = JdsTheme.colors.colorPrimaryGray80,
                )
            }
            Spacer(
                modifier =
                    Modifier.height(
                        dimensionResource(id = R.dimen.size_spacing_xs),
                    ),
            )
            // Clearing focus first drops focus from any other input before the menu opens. The tap
            // shows no ripple because indication is null.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clickable(
                            enabled = enabled,
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() },
                            onClick = {
                                focusManager.clearFocus()
                                expanded = true
                            },
                        ),
            ) {
                if (selectedText.isNotEmpty()) {
                    JDSText(
                        text = selectedText,
                        style = typographyManager.textBodyS(),
                        color = JdsTheme.colors.colorPrimaryGray100,
                        modifier = Modifier.weight(1f),
                    )
                } else if (placeholder.isNotEmpty()) {
                    JDSText(
                        text = placeholder,
                        style = typographyManager.textBodyS(),
                        color = JdsTheme.colors.colorPrimaryGray60,
                        maxLines = 1,
                        modifier = Modifier.weight(1f),
                    )
                } else {
                    JDSText(
                        text = label,
                        style = typographyManager.textBodyS(),
                        color = JdsTheme.colors.colorPrimaryGray80,
                        modifier = Modifier.weight(1f),
                    )
                }
                // A null suffix hides the icon. Any non-null value is passed through as iconData.
                if (null != suffix) {
                    JDSIcon(
                        size = IconSize.M,
                        kind = IconKind.DEFAULT,
                        color = IconColor.GREY_80,
                        iconData = suffix,
                    )
                }
            }
            if (items.isNotEmpty()) {
                // When nativeMenu is false, JDSMenuBlock is used. When it is true, Material's
                // DropdownMenu is used, bounded to 30% of the screen height and exactly the screen
                // width (e.g. 240dp by 360dp on an 800 by 360dp screen) and offset upward by
                // layoutHeight in dp so it opens over the field.
                when (nativeMenu.not()) {
                    true -> {
                        // firstOrNull yields null when nothing matches, and since items holds no
                        // nulls, indexOf then returns -1.
                        var selectedIndex = items.indexOf(items.firstOrNull { it.selected && it.type == "ENTRY" })
                        // The arguments are positional: items, the field's root offset and size,
                        // the selected index, the open flag, a selection callback, an empty
                        // callback, a dismiss callback that closes the menu, 30 and true.
                        JDSMenuBlock(
                            items,
                            positionInRootJDSButton,
                            sizeJDSButton,
                            selectedIndex,
                            expanded,
                            { index, _ ->
                                selectedText = items[index].label
                                selectedIndex = index
                                // Only the index is reported. The next recomposition recomputes
                                // selectedText and selectedIndex from items, so what is shown
                                // follows the caller's items.
                                onChange(index)
                            },
                            {},
                            { expanded = false },
                            30,
                            true,
                        )
                    }
                    else ->
                        DropdownMenu(
                            expanded = expanded,
                            onDismissRequest = { expanded = false },
                            modifier =
                                Modifier
                                    .wrapContentHeight()
                                    .sizeIn(
                                        maxHeight = getMenuBlockMaxHeight(30).dp,
                                        maxWidth = getMenuBlockMaxWidth().dp,
                                        minWidth = getMenuBlockMaxWidth().dp,
                                    )
                                    .scrollable(rememberScrollState(), orientation = Orientation.Vertical)
                                    .background(
                                        JdsTheme.colors.colorTransparent.color,
                                        RoundedCornerShape(dimensionResource(id = R.dimen.size_radius_xl)),
                                    ),
                            offset = DpOffset(0.dp, -LocalDensity.current.run { layoutHeight.toDp() }),
                        ) {
                            for ((index, item) in items.withIndex()) {
                                // An item is highlighted when its label equals selectedText, so
                                // items sharing a label are all highlighted. Disabled items cannot
                                // be clicked, and a click closes the menu after calling onChange.
                                DropdownMenuItem(
                                    onClick = {
                                        selectedText = item.label
                                        onChange(index)
                                        expanded = false
                                    },
                                    modifier =
                                        Modifier
                                            .background(
                                                if (selectedText == items[index].label) JdsTheme.colors.colorPrimaryGray20.color else JdsTheme.colors.colorPrimaryBackground.color,
                                            ),
                                    enabled = item.disabled.not(),
                                ) {
                                    JDSText(
                                        text = item.label,
                                        style = typographyManager.textBodyS(),
                                        color = JdsTheme.colors.colorPrimaryGray80,
                                        modifier =
                                            Modifier
                                                .semantics {
                                                    // Reads as e.g. "Apple disabled"; an enabled item
                                                    // gets its label followed by a single space.
                                                    contentDescription = item.label + " " + if (item.disabled) "disabled" else ""
                                                },
                                    )
                                }
                            }
                        }
                }
            } else {
                // With no items there is nothing to select, so the text is cleared and the field
                // shows placeholder or label.
                selectedText = ""
            }
            Spacer(
                modifier =
                    Modifier.height(
                        dimensionResource(id = R.dimen.size_spacing_xs),
                    ),
            )
            // The second flag is true only when nothing is selected and a placeholder is shown.
            Divider(
                modifier =
                    Modifier
                        .fillMaxWidth(),
                color = getDividerColor(state, selectedText.isEmpty() && !placeholder.isEmpty()),
                thickness = 2.dp,
            )
            // Always composed; what it shows is decided by state and stateText.
            JDSFeedbackBlock(
                state = state,
                stateText = stateText,
                size = JdsFeedbackSize.SMALL,
                modifier =
                    Modifier.padding(
                        top = dimensionResource(id = R.dimen.size_spacing_xs),
                    ),
            )
            // An empty helperText adds nothing below the feedback block.
            if (helperText != "") {
                JDSText(
                    text = helperText,
                    style = typographyManager.textBodyS(),
                    color = JdsTheme.colors.colorPrimaryGray80,
                    modifier =
                        Modifier.padding(
                            top = dimensionResource(id = R.dimen.size_spacing_xs),
                        ),
                )
            }
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun JDSDropdownPreView() {
    val libContext = LocalContext.current
    // Wraps the preview in the theme that ThemeManager holds as current for this context.
    JdsTheme(
        theme =
            ThemeManager.getInstance(
                libContext,
            ).current,
    ) {}
}

/**
 * Picks the underline colour. Warning, Error and Success win in that order, then enabledError
 * gives primary 60, and everything else, such as Clear with a selection, gives gray 80.
 */
@Composable
private fun getDividerColor(
    state: ComponentState,
    enabledError: Boolean,
): Color {
    return when {
        state == ComponentState.Warning -> JdsTheme.colors.colorFeedbackWarning50.color
        state == ComponentState.Error -> {
            JdsTheme.colors.colorFeedbackError50.color
        }
        state == ComponentState.Success -> {
            JdsTheme.colors.colorFeedbackSuccess50.color
        }
        enabledError -> {
            JdsTheme.colors.colorPrimary60.color
        }
        else -> JdsTheme.colors.colorPrimaryGray80.color
    }
}

/**
 * Returns 30% of the screen height in dp, e.g. 800 gives 240.0; absoluteValue keeps the result
 * non-negative.
 */
@Composable
fun getDropDownMenuHeight(): Double =
    LocalConfiguration.current.screenHeightDp.absoluteValue.toDouble() * 0.3

/**
 * Returns the full screen width in dp as a Double, e.g. 360 gives 360.0. The native menu uses it
 * as both its minimum and maximum width.
 */
@Composable
fun getMenuBlockMaxWidth(): Double =
    LocalConfiguration.current.screenWidthDp.absoluteValue.toDouble() * 1

/**
 * Converts to Double before dividing so that 30 / 100 is 0.3 rather than integer 0. With 30 on an
 * 800dp screen the result is 240.0.
 */
@Composable
fun getMenuBlockMaxHeight(percentage: Int): Double =
    (percentage).toDouble() / 100 * LocalConfiguration.current.screenHeightDp.absoluteValue
