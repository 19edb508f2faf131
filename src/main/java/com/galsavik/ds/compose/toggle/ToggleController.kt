/*
 * Renders a stateless switch: JdsSwitch draws a rounded track with a round ball inside and gets
 * the track size and colors from the helper functions below. Dimensions come from ToggleTokens by
 * ToggleSizeEnum, where Default selects the default tokens and any other size selects the small
 * ones. Colors depend on the pair of ComponentState and checked, chosen separately for the track
 * fill, the track border and the ball. A tap reports the inverted checked value through
 * onStateChange, and the switch moves only once the caller recomposes it with that new value. The
 * icon size, text style and label color helpers map size or checked to tokens in the same way.
 */
package com.galsavik.ds.compose.toggle

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.inputField.ComponentState
import com.galsavik.ds.compose.typography.JDSTextStyle

@Composable
fun JdsSwitch(
    checked: Boolean,
    size: ToggleSizeEnum,
    fieldState: ComponentState,
    onStateChange: (Boolean) -> Unit,
    disabled: Boolean,
    tokens: ToggleTokens
) {
    val interactionSource = MutableInteractionSource()
    // Track and ball both use tokens.toggleSize as their corner radius, so they get the same
    // rounding.
    val toggleBoxShape = RoundedCornerShape(tokens.toggleSize)
    val toggleBallShape = RoundedCornerShape(tokens.toggleSize)
    // Ball diameter follows the same size rule as the track: Default gets defaultToggleBallSize
    // and anything else gets smallToggleBallSize.
    val toggleBallSize =
        if (size == ToggleSizeEnum.Default) {
            tokens.defaultToggleBallSize
        } else {
            tokens.smallToggleBallSize
        }
    // Padding comes last in the chain, so border and fill cover the whole track while the ball is
    // laid out inside the inset; indication = null means a tap shows no ripple.
    Box(modifier = Modifier
        .width(widthOfToggle(size, tokens))
        .height(heightOfToggle(size, tokens))
        .testTag("Switch box")
        .clickable(interactionSource = interactionSource, indication = null) {
            // When disabled, clickable still catches the tap but nothing is reported, so checked
            // stays as passed in.
            if (!disabled) {
                onStateChange.invoke(!checked)
            }
        }
        .border(
            BorderStroke(
                tokens.toggleBoxBorderWidth,
                getToggleBorderColor(fieldState, checked, tokens).color
            ),
            toggleBoxShape
        )
        .background(getToggleBackGroundColor(fieldState, checked, tokens).color, toggleBoxShape)
        .padding(tokens.toggleBoxPadding)) {
        // The empty Row is the ball itself; its alignment puts it at the end side (right in
        // left-to-right layouts) when checked and at the start side when not.
        Row(
            modifier = Modifier
                .testTag("ToggleBall")
                .size(toggleBallSize)
                .background(
                    getToggleBallColor(fieldState, checked, tokens).color,
                    toggleBallShape
                )
                .align(if (checked) {
                    Alignment.CenterEnd
                } else {
                    Alignment.CenterStart
                }),
            horizontalArrangement = Arrangement.Start
        ) {
        }
    }
}

@Composable
fun getIconSize(size: ToggleSizeEnum): IconSize {
    // Default maps to IconSize.M and every other size maps to IconSize.S.
    return if (size == ToggleSizeEnum.Default) {
        IconSize.M
    } else IconSize.S
}

@Composable
fun getTextStyle(size: ToggleSizeEnum, tokens: ToggleTokens): JDSTextStyle {
    return if (size == ToggleSizeEnum.Default) {
        tokens.toggleDefaultTextStyle
    } else tokens.toggleTextStyle
}

@Composable
fun getToggleBackGroundColor(
    fieldState: ComponentState,
    checked: Boolean,
    tokens: ToggleTokens
): JDSColor {
    // Unchecked track fill is transparent in every state; checked fill takes the state color.
    // Clear reuses checkedClearBoarderColor, so fill and border match; for example, Error plus
    // checked gives toggleErrorColor for both.
    return when (fieldState) {
        ComponentState.Clear -> {
            if (!checked) {
                tokens.toggleBgTransparentColor
            } else {
                tokens.checkedClearBoarderColor
            }
        }
        ComponentState.Success -> {
            if (!checked) {
                tokens.toggleBgTransparentColor
            } else {
                tokens.toggleSuccessColor
            }
        }
        ComponentState.Error -> {
            if (!checked) {
                tokens.toggleBgTransparentColor
            } else {
                tokens.toggleErrorColor
            }
        }
        ComponentState.Warning -> {
            if (!checked) {
                tokens.toggleBgTransparentColor
            } else {
                tokens.toggleWarningColor
            }
        }
    }
}

@Composable
fun getToggleBallColor(
    fieldState: ComponentState,
    checked: Boolean,
    tokens: ToggleTokens
): JDSColor {
    // The unchecked ball is always toggleBallUncheckColor; when checked, it uses
    // toggleBallInverseColor only in Clear and toggleBallCheckColor in the other three states.
    return when (fieldState) {
        ComponentState.Clear -> {
            if (!checked) {
                tokens.toggleBallUncheckColor
            } else {
                tokens.toggleBallInverseColor
            }
        }
        ComponentState.Success -> {
            if (!checked) {
                tokens.toggleBallUncheckColor
            } else {
                tokens.toggleBallCheckColor
            }
        }
        ComponentState.Error -> {
            if (!checked) {
                tokens.toggleBallUncheckColor
            } else {
                tokens.toggleBallCheckColor
            }
        }
        ComponentState.Warning -> {
            if (!checked) {
                tokens.toggleBallUncheckColor
            } else {
                tokens.toggleBallCheckColor
            }
        }
    }
}

@Composable
fun getToggleBorderColor(
    fieldState: ComponentState,
    checked: Boolean,
    tokens: ToggleTokens
): JDSColor {
    // Only Clear looks at checked; Success, Error and Warning return their state color whatever
    // checked is. This when has no else branch, so a new ComponentState value needs a branch here
    // and in the two color functions above.
    return when (fieldState) {
        ComponentState.Clear -> {
            if (!checked) {
                tokens.uncheckedClearBoarderColor
            } else {
                tokens.checkedClearBoarderColor
            }
        }
        ComponentState.Success -> {
            tokens.toggleSuccessColor
        }
        ComponentState.Error -> {
            tokens.toggleErrorColor
        }
        ComponentState.Warning -> {
            tokens.toggleWarningColor
        }
    }
}

@Composable
fun getToggleLabelColor(checked: Boolean, tokens: ToggleTokens): JDSColor {
    // Label color depends on checked alone, not on state or disabled.
    return if (checked) {
        tokens.checkedLabelColor
    } else {
        tokens.uncheckedLabelColor
    }
}

@Composable
fun heightOfToggle(size: ToggleSizeEnum, tokens: ToggleTokens): Dp {
    // Height here and width below both pick the default tokens for Default and the small tokens
    // for any other size.
    return if (size == ToggleSizeEnum.Default) {
        tokens.defaultToggleHeight
    } else {
        tokens.smallToggleHeight
    }
}

@Composable
fun widthOfToggle(size: ToggleSizeEnum, tokens: ToggleTokens): Dp {
    return if (size == ToggleSizeEnum.Default) {
        tokens.defaultToggleWidth
    } else {
        tokens.smallToggleWidth
    }
}
