/*
 * Renders a checkbox row (box plus optional label) with an optional feedback block and helper text
 * stacked below it, dimmed when disabled. One interaction source feeds the pressed state into the
 * token lookup, and those tokens set the box, spacing, text styles and feedback size. A click
 * reports the flipped checked value and the unchanged indeterminate flag through onChange; the
 * caller owns both values and must pass them back in for the box to change.
 */
package com.galsavik.ds.compose.checkbox

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.TextLayoutResult

import com.galsavik.ds.compose.feedback.JDSFeedbackBlock
import com.galsavik.ds.compose.inputField.ComponentState
import com.galsavik.ds.compose.text.JDSText

/**
 * The JioCheckBox is a styled clickable component that represents states such as selected / unchecked / indeterminate in a visual way.
 * @param modifier : Modifier
 * @param label : String
 * @param helperText : String
 * @param size : JdsCheckBoxSize
 * @param onChange : (Boolean, Boolean) -> Unit
 * @param checked : Boolean
 * @param indeterminate : Boolean
 * @param state : ComponentState
 * @param stateText : String
 * @param disabled : Boolean
 */
@Composable
fun JDSCheckbox(
    modifier: Modifier = Modifier,
    label: String = "",
    helperText: String = "",
    size: JdsCheckBoxSize = JdsCheckBoxSize.MEDIUM,
    onChange: (checked: Boolean, indeterminate: Boolean) -> Unit,
    checked: Boolean = false,
    indeterminate: Boolean = false,
    state : ComponentState = ComponentState.Clear,
    stateText : String = "",
    disabled : Boolean = false,
) {
    // Remembered so the same source survives recomposition; the clickable row and the press
    // collection below must share it for press tracking to work.
    val interactionSource = remember{ MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Indeterminate alone also counts as selected, e.g. checked=false with indeterminate=true gets
    // the selected tokens; the pressed state is passed as the focused flag.
    val checkBoxTokens = getCheckBoxTokens(
        size = size,
        isSelected = checked || indeterminate,
        isFocused = isPressed
    )
    // Starts at 0, so the first frame centers the box; the label's layout callback then stores its
    // line count, and a change recomposes the row.
    var actualTextLines by remember { mutableStateOf(0) }
    // Disabled content is drawn at 30% opacity, and the row's clickable is turned off as well.
    Column(modifier = modifier.alpha( if(disabled) 0.30f else 1f)) {
        // No ripple is drawn because indication is null; press feedback comes only through the
        // tokens and CheckBox's isPressed.
        Row(
            modifier = Modifier.clickable(
                enabled = !disabled,
                interactionSource = interactionSource,
                indication = null,
                onClick = { onChange.invoke(!checked,indeterminate) }),
            // multi-line labels align the box to the top instead of the center
            verticalAlignment = if (actualTextLines > 1) Alignment.Top else Alignment.CenterVertically
        ) {
            CheckBox(checked = checked, isIndeterminate = indeterminate, token = checkBoxTokens, isPressed = isPressed)
            Spacer(modifier = Modifier.width(width = checkBoxTokens.gap ))
            if (label.isNotEmpty()) JDSText(
                text = label,
                style = checkBoxTokens.labelStyle,
                color = checkBoxTokens.labelColor,
                onTextLayout = { textLayoutResult: TextLayoutResult -> actualTextLines = textLayoutResult.lineCount },
            )
        }
        // The Clear state hides both the feedback block and its spacer, so stateText is not shown.
        if(state != ComponentState.Clear) {
            Spacer(modifier = Modifier.height(height = checkBoxTokens.verticalGap))
            JDSFeedbackBlock(
                state = state,
                stateText = stateText,
                size = checkBoxTokens.feedbackBlockSize,
            )
        }
        // The spacer is added only when helper text exists, so an empty helper text leaves no
        // trailing gap.
        if (helperText.isNotEmpty()) {
            Spacer(modifier = Modifier.height(height = checkBoxTokens.verticalGap))
            JDSText(
                text = helperText,
                style = checkBoxTokens.helperBlockStyle,
                color = checkBoxTokens.helperBlockColor,
            )
        }
    }
}
