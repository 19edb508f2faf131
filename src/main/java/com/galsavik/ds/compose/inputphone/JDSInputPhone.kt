/*
 * Renders a labelled phone-number input that holds up to ten digits, with optional prefix and
 * suffix icons, an underline, a feedback block and helper text below. JDSInputPhone keeps three
 * pieces of local state: the digit text, a focus-driven view state and a mirrored copy of the
 * caller's ComponentState. That state decides whether a floating label or an in-field hint is
 * shown and, through getDividerColor, what colour the underline takes. Text flows from the
 * caller's value into local state, is trimmed on every edit, and is reported back through
 * onChange.
 */
package com.galsavik.ds.compose.inputphone

import android.text.TextUtils
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.feedback.JDSFeedbackBlock
import com.galsavik.ds.compose.feedback.JdsFeedbackSize
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.inputField.ComponentState
import com.galsavik.ds.compose.inputField.PrefixTransformation
import com.galsavik.ds.compose.inputField.typography
import com.galsavik.ds.compose.search.SearchStates
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * Assigned from LocalFocusManager each time the input's row composes, so it holds the manager of
 * the most recently composed instance and is shared by every instance in this file.
 */
private var focusManager: FocusManager? = null

@Composable
fun JDSInputPhone(
    modifier: Modifier = Modifier,
    value: String = "",
    state: ComponentState = ComponentState.Clear,
    label: String = "",
    placeholder: String = "",
    stateText: String = "",
    helperText: String = "",
    disabled: Boolean = false,
    required: Boolean = false,
    prefix: Any? = null,
    suffix: Any? = null,
    prefixOnClick: (() -> Unit)? = {},
    suffixOnClick: (() -> Unit)? = {},
    onChange: (String) -> Unit = {}
) {
    // Sizes, colours, offsets and icon descriptions used throughout the layout all come from this
    // one token set.
    val tokens = getInputPhoneTokens()
    // Seeded with the raw value; the effect below replaces it with the filtered form after
    // composition and again whenever value changes.
    val currentState = remember {
        mutableStateOf(value)
    }

    // Keep only the digits of the incoming value, at most 10 of them
    LaunchedEffect(value) {
        currentState.value = value.filter { it.isDigit() }.take(10)
    }

    // Fades the whole block, including the label, divider and feedback, to 30% opacity when
    // disabled.
    val alphaValue = if (disabled) 0.3f else 1f
    // A required field with label "Phone" gets the label "Phone *", used both in the floating
    // label and in the in-field hint.
    val finalLabel =
        if (required) label + " *" else label

    // Driven only by focus changes below, and read by the label animation, the decoration box and
    // the divider colour.
    var viewState by remember { mutableStateOf(SearchStates.INACTIVE) }
    var currentStateValue by remember { mutableStateOf(ComponentState.Clear) }
    // Copies the caller's state so the divider and feedback block follow it; on the first frame it
    // is still Clear until this effect runs.
    LaunchedEffect(state) {
        currentStateValue = state
    }
    Column(modifier = modifier
        .alpha(alphaValue)
        .wrapContentHeight()) {
        // The label strip keeps a fixed height whichever child is visible, so the text row below
        // does not jump when the label appears.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(tokens.labelHeight)
        ) {
            // This visibility condition is the exact negation of the one below, so exactly one of
            // the spacer and the floating label is shown at a time.
            AnimatedVisibility(
                visible = viewState != SearchStates.TYPING && currentState.value.isEmpty() && placeholder.isEmpty(),
                enter = slideInVertically(),
                exit = slideOutVertically()
            ) {
                Spacer(Modifier.height(tokens.labelHeight))
            }
            // The label floats up when the field is focused, holds text or has a placeholder;
            // otherwise the label is drawn inside the field as a hint instead.
            AnimatedVisibility(
                visible = viewState == SearchStates.TYPING || currentState.value.isNotEmpty() || placeholder.isNotEmpty(),
                enter = slideInVertically(initialOffsetY = { tokens.initialOffsetY }),
                exit = slideOutVertically(targetOffsetY = { tokens.targetOffsetY })
            ) {
                JDSText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(id = R.dimen.size_spacing_xxs)),
                    text = finalLabel,
                    style = typography.textBodyXs(),
                    color = JDSColor(tokens.labelTextColor),
                    maxLines = 1
                )
            }


        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(tokens.phoneTextFieldHeight),
            verticalAlignment = Alignment.Bottom
        ) {
            prefix?.let {

                // When disabled the icon gets a plain Modifier, so taps do nothing; a null
                // callback is also skipped through the safe call.
                val prefixModifier = if (disabled.not())
                    Modifier.clickable {
                        prefixOnClick?.invoke()
                    }
                else Modifier
                JDSIcon(
                    modifier = prefixModifier,
                    size = IconSize.M,
                    color = IconColor.GREY_80,
                    kind = IconKind.DEFAULT,
                    iconData = prefix,
                    contentDescription = tokens.prefixIconDescription
                )
                Spacer(Modifier.width(tokens.controlRowSpacerWidth))
            }

            focusManager = LocalFocusManager.current
            // onValueChange accepts an edit only if every character is a digit, keeping the first
            // ten: typing 98765432101 stores 9876543210. An edit containing any non-digit, such as
            // a paste of 98-765, clears the field to an empty string, and onChange always receives
            // the stored value rather than the raw edit.
            BasicTextField(value = currentState.value,
                onValueChange = {
                    currentState.value =
                        if (TextUtils.isDigitsOnly(it)) it.take(10) else ""
                    onChange(currentState.value)
                },
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .onFocusChanged {
                        // Any focus, child focus or captured focus counts as typing; every other
                        // case reaches the else branch, because hasFocus is then false, and sets
                        // INACTIVE.
                        if (it.isFocused || it.hasFocus || it.isCaptured) {
                            viewState = SearchStates.TYPING
                        } else if (!it.hasFocus) {
                            viewState = SearchStates.INACTIVE
                        }
                    },
                enabled = !disabled,
                readOnly = false,
                textStyle = TextStyle(
                    color = tokens.phoneTextColor,
                    fontSize = TypographyManager.get().textBodyS().style.fontSize,
                    fontFamily = TypographyManager.get().textBodyS().style.fontFamily,
                    textDecoration = TypographyManager.get().textBodyS().style.textDecoration,
                    textAlign = TextAlign.Start,
                    baselineShift = TypographyManager.get().textBodyS().style.baselineShift
                ),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                maxLines = 1,
                // Country code is shown in front of the number once something is entered
                visualTransformation = if (currentState.value != "") PrefixTransformation("+91 ") else PrefixTransformation(
                    ""
                ),
                cursorBrush = SolidColor(JdsTheme.colors.colorBlack.color),
                decorationBox = { innerTextField ->
                    if (viewState == SearchStates.TYPING || currentState.value.isNotEmpty() || placeholder.isNotEmpty()) {
                        // When text is present, nothing is drawn here, so only the text field
                        // itself shows.
                        if (currentState.value.isEmpty() && placeholder.isNotEmpty()) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                JDSText(
                                    text = placeholder,
                                    style = TypographyManager.get().textBodyS(),
                                    color = tokens.phoneHintColor,
                                    maxLines = 1,
                                    textAlign = TextAlign.Start
                                )
                            }
                        }
                    } else {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            JDSText(
                                text = finalLabel,
                                style = TypographyManager.get().textBodyS(),
                                color = tokens.phoneHintColor,
                                maxLines = 1,
                                textAlign = TextAlign.Start
                            )
                        }
                    }
                    innerTextField()
                })

            // The spacer comes before the suffix icon, mirroring the prefix, where the spacer
            // comes after the icon.
            suffix?.let {
                Spacer(Modifier.width(tokens.controlRowSpacerWidth))
                val suffixModifier = if (disabled.not())
                    Modifier.clickable {
                        suffixOnClick?.invoke()
                    }
                else Modifier
                JDSIcon(
                    modifier = suffixModifier,
                    size = IconSize.M,
                    color = IconColor.GREY_80,
                    kind = IconKind.DEFAULT,
                    iconData = it,
                    contentDescription = tokens.suffixIconDescription
                )
            }

        }
        // The same vertical gap separates the text row from the divider and, through padding, the
        // divider from the feedback block and the helper text.
        Spacer(Modifier.height(tokens.phoneVerticalGap))
        val thickness = tokens.dividerThickness
        // The colour is recomputed on each recomposition from the mirrored state, the focus state
        // and the current digits.
        val color = getDividerColor(currentStateValue, viewState, currentState.value, tokens)
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = color,
            thickness = thickness
        )
        // The feedback block receives the mirrored ComponentState and stateText; the padding is
        // chained onto the caller's modifier, not a fresh one.
        JDSFeedbackBlock(
            modifier.padding(top = tokens.phoneVerticalGap),
            currentStateValue,
            stateText,
            JdsFeedbackSize.SMALL
        )
        // Helper text is omitted entirely when empty, so no gap is reserved for it.
        if (helperText.isNotEmpty()) {
            JDSText(
                modifier = modifier.padding(top = tokens.phoneVerticalGap),
                text = helperText,
                style = typography.textBodyS(),
                color = JDSColor(tokens.helperTextColor)
            )
        }
    }

}

/**
 * Picks the underline colour in priority order. Warning, Error and Success always win regardless
 * of focus. Otherwise, a pressed, focused, active or typing view state gives the active colour. An
 * inactive field shows the fill colour if it holds text and the empty colour if not. For example,
 * an Error field being typed in is still drawn in the error colour.
 */
@Composable
private fun getDividerColor(
    currentState: ComponentState,
    expectedState: SearchStates,
    currentText: String,
    tokens: InputPhoneTokens
): Color {
    return when (currentState) {
        ComponentState.Warning -> tokens.warningColor
        ComponentState.Error -> tokens.errorColor
        ComponentState.Success -> tokens.successColor
        else -> when (expectedState) {
            SearchStates.PRESSED, SearchStates.FOCUS, SearchStates.ACTIVE, SearchStates.TYPING -> tokens.dividerActiveLineColor
            else -> if (currentText.isNotEmpty()) tokens.dividerFillColor else tokens.dividerEmptyColor
        }
    }
}
