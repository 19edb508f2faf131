package com.galsavik.ds.compose.radioButton

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.tooling.preview.Preview
import com.galsavik.ds.compose.feedback.JDSFeedbackBlock
import com.galsavik.ds.compose.feedback.JdsFeedbackSize
import com.galsavik.ds.compose.inputField.ComponentState
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager

/**
 * JDSRadioButton is a custom radio button component that allows users to select a single option from a set of options.
 *
 * @param modifier Modifier to apply styling to the column.
 * @param size Enum class representing the size of the radio button. Defaults to [RadioConstants.defaultSize].
 * @param state Component state of the radio button. Defaults to [RadioConstants.defaultState].
 * @param checked Boolean indicating whether the radio button is checked. Defaults to false.
 * @param disabled Boolean indicating whether the radio button is disabled. Defaults to false.
 * @param stateText String representing the text associated with the current state of the radio button.
 * @param label String representing the label text displayed alongside the radio button.
 * @param helperText String representing additional helper text displayed below the radio button.
 * @param onClick Callback function invoked with the toggled checked value when the radio button is clicked.
 *
 * @sample Demo
 * @see [RadioButtonSize]
 * @see [ComponentState]
 */

@Composable
fun JDSRadioButton(
    modifier: Modifier = Modifier,
    size: RadioButtonSize = RadioConstants.defaultSize,
    state: ComponentState = RadioConstants.defaultState,
    checked: Boolean = false,
    disabled: Boolean = false,
    stateText: String = "",
    label: String = "",
    helperText: String = "",
    onClick: ((Boolean) -> Unit)? = null
) {
    // Shared between the row's clickable and isPressed, so a press anywhere on the row reaches
    // CustomRadioButton; remembered so the source survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    val radioButtonToken = getRadioButtonTokens()
    // Alpha on the Column dims the radio, label, feedback block and helper text together when
    // disabled; the row click is also turned off via enabled.
    Column(
        modifier = modifier
            .wrapContentSize()
            .alpha(if (disabled) radioButtonToken.disabledAlpha else radioButtonToken.defaultAlpha),
        verticalArrangement = Arrangement.Top,

        ) {
        // The whole row is the click target, so tapping the label toggles too; indication is null
        // because the radio itself draws the pressed look from isPressed.
        Row(
            modifier = Modifier
                .wrapContentSize(Alignment.Center)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = !disabled,
                    onClick = {
                        onClick?.invoke(!checked)
                    }
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Holds no checked state of its own: onClick gets !checked and the caller must pass
            // the new value back as checked, or the radio will not change.
            CustomRadioButton(
                size = size,
                checked = checked,
                state = state,
                isPressed = isPressed,
                tokens = radioButtonToken
            )

            // An empty label adds no text and no start padding, leaving only the radio in the row.
            if (label.isNotEmpty()) {
                JDSText(
                    modifier = Modifier.padding(start = radioButtonToken.horizontalGap),
                    text = label,
                    style = if (size == RadioButtonSize.DEFAULT) radioButtonToken.radioDefaultTextStyle else radioButtonToken.radioTextStyle,
                    color = if (checked) radioButtonToken.radioActiveTextColor else radioButtonToken.radioInactiveTextColor
                )
            }
        }
        // Always composed, even when stateText is empty, so its top padding is applied whatever
        // the state.
        JDSFeedbackBlock(
            modifier = Modifier.padding(top = radioButtonToken.verticalGap),
            state = state,
            stateText = stateText,
            size = JdsFeedbackSize.SMALL
        )
        // Helper text uses radioTextStyle for every size, unlike the label, which switches to
        // radioDefaultTextStyle for DEFAULT.
        if (helperText.isNotEmpty()) {
            JDSText(
                modifier = Modifier.padding(top = radioButtonToken.verticalGap),
                text = helperText,
                style = radioButtonToken.radioTextStyle,
                color = radioButtonToken.helperTextColor
            )
        }
    }
}

/**
 * Sample preview function for the JDSRadioButton composable.
 */
@Preview(showBackground = true,showSystemUi = true)
@Composable
fun Demo() {
    // Wraps the preview in the current theme so the tokens read in JDSRadioButton resolve as at
    // runtime.
    val theme = ThemeManager.getInstance(androidx.compose.ui.platform.LocalContext.current)
    JdsTheme(theme.current) {
        JDSRadioButton(
            size = RadioButtonSize.DEFAULT,
            state = ComponentState.Clear,
            checked = true,
            disabled = false,
            stateText = "",
            label = "Label",
            helperText = "",
            onClick = {}
        )
    }
}
