/*
 * Draws a switch with an optional icon and label in one row, then a feedback block and optional
 * helper text beneath it. JDSToggle reads the toggle tokens once, derives the opacity from
 * disabled and hands the tokens and layout options to JdsToggleFirstLine, so both use the same
 * spacing and text styles. The row's item order is fixed: left icon, left label, switch, right
 * label, right icon. Spacers are placed by checking icon and label positions together, so each gap
 * between neighbours is added by exactly one branch.
 */
package com.galsavik.ds.compose.toggle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import com.galsavik.ds.compose.feedback.JDSFeedbackBlock
import com.galsavik.ds.compose.feedback.JdsFeedbackSize
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.inputField.ComponentState
import com.galsavik.ds.compose.text.JDSText

@Composable
fun JDSToggle(
    modifier: Modifier = Modifier,
    labelPosition: TogglePositionEnum = ToggleConstants.defaultLabelPosition,
    size: ToggleSizeEnum = ToggleConstants.defaultSize,
    state: ComponentState = ToggleConstants.defaultState,
    iconPosition: TogglePositionEnum = ToggleConstants.defaultIconPosition,
    checked: Boolean = ToggleConstants.defaultChecked,
    disabled: Boolean = ToggleConstants.defaultDisabled,
    stateText: String = ToggleConstants.defaultText,
    label: String = ToggleConstants.defaultText,
    helperText: String? = null,
    prefix: Any? = null,
    onStateChange: (second: Boolean) -> Unit = { _ -> },
) {
    val tokens = getToggleTokens()
    // The remembered value is reassigned on every recomposition, so it always follows the current
    // disabled flag rather than its first value.
    val alpha = remember { mutableStateOf(tokens.defaultAlpha) }
    alpha.value = if (disabled) tokens.disabledAlpha else tokens.defaultAlpha
    // The alpha modifier sits on the whole column, so disabling also dims the feedback block and
    // helper text, not just the row.
    Column(
        modifier = modifier
            .testTag(ToggleConstants.JdsToggle)
            .alpha(alpha.value),
        verticalArrangement = Arrangement.Top,
    ) {
        // The prefix is passed on as the row's icon data, and the state as the switch's field
        // state.
        JdsToggleFirstLine(
            prefix,
            label,
            size,
            labelPosition,
            checked,
            state,
            onStateChange,
            disabled,
            iconPosition,
            tokens
        )
        JDSFeedbackBlock(
            modifier = Modifier.padding(top = tokens.verticalSpace),
            state = state,
            stateText = stateText,
            size = JdsFeedbackSize.SMALL
        )
        // Null and empty helper text are both skipped; the null check also lets helperText be
        // passed as a non-null String.
        if (!helperText.isNullOrEmpty()) {
            JDSText(
                modifier = Modifier
                    .padding(top = tokens.verticalSpace)
                    .testTag(ToggleConstants.helperText),
                text = helperText,
                style = getTextStyle(size, tokens),
                color = tokens.helperTextColor,
            )
        }
    }
}

@Composable
fun JdsToggleFirstLine(
    iconDrawable: Any?,
    labelText: String,
    size: ToggleSizeEnum,
    labelPosition: TogglePositionEnum,
    checked: Boolean,
    fieldState: ComponentState,
    onStateChange: (second: Boolean) -> Unit,
    disabled: Boolean,
    iconPosition: TogglePositionEnum,
    tokens: ToggleTokens,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A left icon is drawn before anything else; when the label is also left, the gap is added
        // by the label branch at 109 instead.
        if (iconPosition == TogglePositionEnum.Left) {
            if (iconDrawable != null) {
                JDSIcon(
                    iconData = iconDrawable,
                    size = getIconSize(size),
                    color = IconColor.GREY_80,
                    kind = IconKind.DEFAULT
                )
            }
            if (labelPosition == TogglePositionEnum.Right) {
                Spacer(modifier = Modifier.width(tokens.horizontalSpace))
            }
        }
        // An empty label is not drawn and neither are its spacers. For example, with icon and
        // label both left and a label "Wi-Fi", the row is icon, spacer, label, spacer, switch.
        if (labelPosition == TogglePositionEnum.Left && labelText.isNotEmpty()) {
            if (iconPosition == TogglePositionEnum.Left) {
                Spacer(modifier = Modifier.width(tokens.horizontalSpace))
            }
            JDSText(
                text = labelText,
                style = getTextStyle(size, tokens),
                color = getToggleLabelColor(checked, tokens),
                modifier = Modifier.weight(1f, fill = false)
            )
            Spacer(modifier = Modifier.width(tokens.horizontalSpace))
        }
        // The switch is always composed, between the left and right groups, whatever the label and
        // icon settings.
        JdsSwitch(checked, size, fieldState, onStateChange, disabled, tokens)
        if (labelPosition == TogglePositionEnum.Right && labelText.isNotEmpty()) {
            Spacer(modifier = Modifier.width(tokens.horizontalSpace))
            JDSText(
                text = labelText,
                style = getTextStyle(size, tokens),
                color = getToggleLabelColor(checked, tokens),
                modifier = Modifier.weight(1f, fill = false)
            )
            if (iconPosition == TogglePositionEnum.Right) {
                Spacer(modifier = Modifier.width(tokens.horizontalSpace))
            }
        }
        if (iconPosition == TogglePositionEnum.Right) {
            if (labelPosition == TogglePositionEnum.Left) {
                Spacer(modifier = Modifier.width(tokens.horizontalSpace))
            }
            if (iconDrawable != null) {
                JDSIcon(
                    iconData = iconDrawable,
                    size = getIconSize(size),
                    color = IconColor.GREY_80,
                    kind = IconKind.DEFAULT
                )
            }
        }
    }
}
