/*
 * Renders a design-system radio group that lays items out in a row or a column and draws optional
 * state and helper texts below them. The group remembers the selected item's position itself and
 * passes that `MutableState` to each `GroupItem`. Each item compares its own index against that
 * position to decide whether it is checked, and writes its index on click. The `state` argument
 * picks the icon and state-text colors before layout. `CommonTexts` then adds the state line and
 * the helper line under the items.
 */
package com.galsavik.ds.compose.radioButtonGroup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.inputField.ComponentState
import com.galsavik.ds.compose.radioButton.JDSRadioButton
import com.galsavik.ds.compose.radioButton.RadioButtonSize
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.ds.compose.typography.JDSTypography
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * Top-level value read once, when the file's class is first initialised. It styles only the helper
 * text, while the state text asks `TypographyManager.get()` again on every composition.
 */
var mTypo: JDSTypography = TypographyManager.get()

/**
 * `<<JDSRadioButtonGroup>>` Composable function for a radio group with customizable items.
 *
 * @param items The list of items for the radio group.
 * @param orientation The orientation of the radio group (HORIZONTAL or VERTICAL).
 * @param spaceBetween space between the items of the group
 */
@Composable
fun JDSRadioButtonGroup(
    modifier: Modifier = Modifier,
    items: List<JDSRadioGroupItems>,
    orientation: JDSRadioGroupOrientation,
    spaceBetween: Dp,
    state: JDSRadioGroupState,
    onItemClicked: (JDSRadioGroupItems) -> Unit = {},
    helperText: String = "",
    stateText: String = "",
    stateIcon: Any? = null
) {

    // Holds the position of the checked item, not the item itself; -1 matches no index, so nothing
    // starts checked. `remember` has no keys, so the value survives recomposition even if `items`
    // changes, and a checked position then points at whatever item now sits there.
    val selectedItem = remember {
        mutableStateOf(-1)
    }

    // Defaults used for every state not matched below: primary icon color and `colorPrimary50` as
    // the state-text color. The matched branches overwrite both values together.
    var color = IconColor.PRIMARY
    var colorPrimary50 = JdsTheme.colors.colorPrimary50

    when (state) {
        JDSRadioGroupState.SUCCESS -> {
            color = IconColor.SUCCESS
            colorPrimary50 = JdsTheme.colors.colorFeedbackSuccess80
        }

        // WARNING uses the warning icon color and the warning text color.
        JDSRadioGroupState.WARNING -> {
            color = IconColor.WARNING
            colorPrimary50 = JdsTheme.colors.colorFeedbackWarning80
        }

        JDSRadioGroupState.ERROR -> {
            color = IconColor.ERROR
            colorPrimary50 = JdsTheme.colors.colorFeedbackError80
        }

        else -> {}

    }

    // The caller's modifier is applied first, so their size and padding constraints come before
    // `wrapContentSize` and the fixed test tag.
    Box(
        modifier = modifier
            .wrapContentSize()
            .testTag("JDSRadioButtonGroup")
    ) { // This sets the default test tag

        // Both branches differ only in the container that holds the items. In both, the state and
        // helper texts sit below all items.
        when (orientation) {
            JDSRadioGroupOrientation.HORIZONTAL -> {
                Column(
                    modifier = Modifier.wrapContentSize(),
                    verticalArrangement = Arrangement.Top
                ) {
                    // `spacedBy` puts `spaceBetween` only between neighbours, not at the edges.
                    // For example, 5 items with 4.dp gives 4 gaps, 16.dp in all.
                    Row(
                        modifier = Modifier.wrapContentSize(),
                        horizontalArrangement = Arrangement.spacedBy(
                            spaceBetween
                        ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // For the Horizontal orientation
                        items.forEachIndexed { index, items ->
                            GroupItem(index, items,selectedItem,onItemClicked)
                        }
                    }
                    CommonTexts(
                        stateText = stateText,
                        stateIcon = stateIcon,
                        iconColor = color,
                        stateTextColor = colorPrimary50,
                        helperText = helperText
                    )
                }
            }

            JDSRadioGroupOrientation.VERTICAL -> {
                Column(
                    modifier = Modifier.wrapContentSize(),
                    verticalArrangement = Arrangement.Top
                ) {
                    Column(
                        modifier = Modifier.wrapContentSize(),
                        verticalArrangement = Arrangement.spacedBy(
                            spaceBetween
                        ),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // For the Vertical orientation
                        items.forEachIndexed { index, items ->
                            GroupItem(index, items,selectedItem,onItemClicked)
                        }
                    }
                    CommonTexts(
                        stateText = stateText,
                        stateIcon = stateIcon,
                        iconColor = color,
                        stateTextColor = colorPrimary50,
                        helperText = helperText
                    )

                }
            }
        }
    }

}

/**
 * `GroupItem` Composable function to render the item in Radio Group.
 *
 * @param index The index of the item to give unique selection
 * @param jdsRadioGroupItem The data object of Grouped Items
 * @param selectedItem The state variable.
 * @param onItemClicked The  Method Clicked with the data object of the item
 */
@Composable
fun GroupItem(
    index: Int,
    jdsRadioGroupItem: JDSRadioGroupItems,
    selectedItem: MutableState<Int>,
    onItemClicked: (JDSRadioGroupItems) -> Unit
) {
    // The whole row is a click target, in addition to the radio button's own `onClick`. Both paths
    // write the same index and fire the callback, so a click on either reaches the caller once.
    // Clicking an already-checked item fires the callback again without changing the selection.
    Row(
        modifier = Modifier
            .wrapContentSize()
            .clickable(
                enabled = !jdsRadioGroupItem.isDisabled
            ) {
                // Setting the shared state recomposes every `GroupItem`, which is how the
                // previously checked item becomes unchecked.
                selectedItem.value = index
                onItemClicked(jdsRadioGroupItem)
            },
        horizontalArrangement = Arrangement.Start
    ) {
        // `checked` reads the shared state during composition, so this button redraws whenever the
        // selection moves. The component state is fixed to Clear; the group's `state` only colours
        // the texts below.
        JDSRadioButton(
            size = jdsRadioGroupItem.size,
            state = ComponentState.Clear,
            checked = selectedItem.value == index,
            disabled = jdsRadioGroupItem.isDisabled,
            label = jdsRadioGroupItem.label,
            onClick = {
                selectedItem.value = index
                onItemClicked(jdsRadioGroupItem)
            }
        )
    }
}

@Composable
private fun CommonTexts(
    stateText: String,
    stateIcon: Any?,
    iconColor: IconColor,
    stateTextColor: JDSColor,
    helperText: String
) {
            // The state row, with its spacer, is drawn only when `stateText` has at least one
            // character. An icon alone, with empty text, shows nothing.
            if (stateText.isNotEmpty() || stateText != "") {
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_spacing_xs)))

                Row(
                    modifier = Modifier.wrapContentSize(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // `stateIcon` is passed through unchanged and may be null, which is its
                    // default in `JDSRadioButtonGroup`.
                    JDSIcon(
                        size = IconSize.M,
                        color = iconColor,
                        kind = IconKind.DEFAULT,
                        iconData = stateIcon
                    )
                    JDSText(
                        text = stateText,
                        style = TypographyManager.get().textBodyXs(),
                        color = stateTextColor
                    )
                }
            }

            // Helper text always uses the gray colour, whatever the group state. When both texts
            // are present, each gets its own xs spacer, so they are separated by the same gap as
            // the items.
            if (helperText.isNotEmpty() || helperText!= "") {
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_spacing_xs)))

                JDSText(
                    text = helperText,
                    style = mTypo.textBodyXs(),
                    color = JdsTheme.colors.colorPrimaryGray80
                )
            }

    }

/**
 * Preview only. It shows the vertical layout in the SUCCESS state with both texts and no icon, so
 * the state row's icon receives null.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun Demo() {
    // The theme comes from the `ThemeManager` instance for the current `LocalContext`, so the
    // preview uses whatever theme that manager currently holds.
    JdsTheme(theme = ThemeManager.getInstance(androidx.compose.ui.platform.LocalContext.current).current) {

        // Vertical Orientation
        JDSRadioButtonGroup(
            items = listOf(
                JDSRadioGroupItems("Option 1", true, RadioButtonSize.DEFAULT),
                JDSRadioGroupItems("Option 2", false, RadioButtonSize.DEFAULT),
                JDSRadioGroupItems("Option 3", true, RadioButtonSize.DEFAULT),
                JDSRadioGroupItems("Option 4", true, RadioButtonSize.DEFAULT),
                JDSRadioGroupItems("Option 5", true, RadioButtonSize.DEFAULT)
            ),
            orientation = JDSRadioGroupOrientation.VERTICAL,
            spaceBetween = 4.dp,
            state = JDSRadioGroupState.SUCCESS,
            onItemClicked = {},
            helperText = "check helper text style",
            stateText = "Check state style"
        )
    }
}
