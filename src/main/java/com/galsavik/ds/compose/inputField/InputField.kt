/*
 * Renders a labelled single-line text input as a column. The column holds a label area, a row with
 * optional clickable prefix and suffix icons around a BasicTextField, a divider, a feedback block
 * and optional helper text. The caller owns the text: the field only reports edits through
 * onValueChange, so the caller must write the new value back for typing to appear. A remembered
 * fieldState switches between INACTIVE and TYPING as focus moves. The label column, the hint drawn
 * inside the field and the divider colour all read it, so they change together. Colours, sizes and
 * gaps come from getInputFieldTokens and the typography manager.
 */
package com.galsavik.ds.compose.inputField

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.feedback.JDSFeedbackBlock
import com.galsavik.ds.compose.feedback.JdsFeedbackSize
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.search.SearchStates
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.ds.compose.typography.JDSTypography
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * Shared by every JDSInputField in the file and overwritten on each composition with the current
 * LocalFocusManager, so it holds the one from the most recent composition; being lateinit, reading
 * it before any field is composed throws.
 */
private lateinit var focusManager: FocusManager

/**
 * Evaluated once, when the file's top-level properties are initialised. The text field's own style
 * and hints instead call TypographyManager.get() on every composition.
 */
val typography: JDSTypography = TypographyManager.get()

/**
 * prefix and suffix are passed untouched to JDSIcon as iconData, and null leaves that icon and its
 * spacer out. A null onValueChange drops edits. disabled fades everything, disables the text field
 * and removes the icon click handlers.
 */
@Composable
fun JDSInputField(
    modifier: Modifier = Modifier,
    value: String = "",
    label: String = "",
    placeholder: String = "",
    suffix: Any? = null,
    prefix: Any? = null,
    disabled: Boolean = false,
    onValueChange: ((String) -> (Unit))? = {},
    onSuffixClick: (() -> (Unit))? = {},
    onPrefixClick: (() -> (Unit))? = {},
    type: InputType = InputType.Default,
    state: ComponentState = ComponentState.Clear,
    stateText: String = "",
    helperText: String = "",
    required: Boolean = false,
    onFocusChange: (FocusState) -> Unit = {},
    imeAction: ImeAction = ImeAction.Default,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
) {
    // remember keeps this per field instance across recompositions. It starts INACTIVE, so an
    // empty field with no placeholder first shows its label inside the field as a hint.
    var fieldState by remember { mutableStateOf(SearchStates.INACTIVE) }
    val alpha = if (disabled) 0.3f else 1f
    val inputFieldTokens = getInputFieldTokens()
    // Shadows the modifier parameter. The alpha comes first in the chain, so the whole column,
    // children included, is drawn at 0.3 opacity when disabled.
    val modifier = modifier
        .alpha(alpha = alpha)
        .fillMaxWidth()
        .wrapContentSize(Alignment.TopStart)
        .background(inputFieldTokens.backgroundColor)
    // With label "Label" and required true, this becomes "Label " followed by the asterisk token;
    // the same string is used both above the field and as the in-field hint.
    val labelValue = if (required) "$label ${inputFieldTokens.asterisk}" else label

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {

        // Gets the same fieldState, value and placeholder that the decorationBox tests. This way
        // the label above the field shows exactly when the hint inside it does not.
        LabelColumn(
            tokens = inputFieldTokens,
            text = value,
            fieldState = fieldState,
            placeholder = placeholder,
            label = labelValue
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(inputFieldTokens.textFieldBgColor),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The click handler is attached only when enabled, so a disabled field's prefix icon
            // takes no taps at all.
            if (prefix != null) {
                var prefixModifier: Modifier = Modifier
                if (!disabled)
                    prefixModifier = prefixModifier.clickable(onClick = { onPrefixClick?.invoke() })

                JDSIcon(
                    modifier = prefixModifier,
                    size = IconSize.M,
                    color = inputFieldTokens.iconsColor,
                    kind = IconKind.DEFAULT,
                    contentDescription = inputFieldTokens.prefixIconDescription,
                    iconData = prefix
                )

                Spacer(modifier = Modifier.width(inputFieldTokens.textFieldHorizontalGap))
            }

            focusManager = LocalFocusManager.current
            // Both the keyboard type and the visual transformation are derived from type. The
            // field is forced to one line and is never read-only, only disabled.
            BasicTextField(
                value = value,
                onValueChange = {
                    onValueChange?.invoke(it)
                },
                modifier = Modifier
                    .weight(1f)
                    .background(inputFieldTokens.textFieldBgColor)
                    .onFocusChanged {
                        // Any of focus, focus held by a child or captured focus counts as typing.
                        // When all three are false the field goes back to INACTIVE, which can
                        // bring the hint back if the value and placeholder are empty.
                        if (it.isFocused || it.hasFocus || it.isCaptured) {
                            fieldState = SearchStates.TYPING
                        } else if (!it.hasFocus) {
                            fieldState = SearchStates.INACTIVE
                        }

                        // Called on every focus event after fieldState is updated, so the caller
                        // sees the same event that moved the label.
                        onFocusChange.invoke(it)
                    },
                enabled = !disabled,
                readOnly = false,
                textStyle = TextStyle(
                    color = inputFieldTokens.textFieldTextColor,
                    fontSize = TypographyManager.get().textBodyS().style.fontSize,
                    fontFamily = TypographyManager.get().textBodyS().style.fontFamily,
                    textDecoration = TypographyManager.get().textBodyS().style.textDecoration,
                    baselineShift = TypographyManager.get().textBodyS().style.baselineShift,
                    textAlign = TextAlign.Start
                ),
                keyboardOptions = KeyboardOptions.Default.copy(
                    capitalization = capitalization,
                    keyboardType = getKeyboardType(type),
                    imeAction = imeAction
                ),
                singleLine = true,
                visualTransformation = getVisualTransformation(type),
                cursorBrush = SolidColor(JdsTheme.colors.colorBlack.color),
                decorationBox = {
                    // While idle and empty without a placeholder, the label is shown inside the field as a hint
                    if (fieldState != SearchStates.TYPING && value.isEmpty() && placeholder.isEmpty()) {
                        // Case one is no focus, no text and no placeholder: the label itself is
                        // drawn as grey hint text. For example, an idle field with value "" and
                        // placeholder "" shows "Label *" inside it when required.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            JDSText(
                                text = labelValue,
                                style = TypographyManager.get().textBodyS(),
                                color = inputFieldTokens.textFieldHintColor,
                                textAlign = TextAlign.Start,
                            )
                        }
                    } else {
                        // Otherwise, only an empty value with a placeholder shows the placeholder.
                        // This happens whether or not the field has focus, so a field with a
                        // placeholder never shows the label as a hint. A non-empty value draws
                        // nothing extra.
                        if (value.isEmpty() && placeholder.isNotEmpty()) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                JDSText(
                                    text = placeholder,
                                    style = TypographyManager.get().textBodyS(),
                                    color = inputFieldTokens.textFieldHintColor,
                                    textAlign = TextAlign.Start,
                                )
                            }
                        }
                    }

                    it()
                }
            )

            // Like the prefix, the suffix click handler is attached only when the field is
            // enabled.
            if (suffix != null) {
                Spacer(modifier = Modifier.width(inputFieldTokens.textFieldVerticalGap))
                var suffixModifier: Modifier = Modifier
                if (!disabled)
                    suffixModifier = suffixModifier.clickable(onClick = { onSuffixClick?.invoke() })

                JDSIcon(
                    modifier = suffixModifier,
                    size = IconSize.M,
                    color = inputFieldTokens.iconsColor,
                    kind = IconKind.DEFAULT,
                    contentDescription = inputFieldTokens.suffixIconDescription,
                    iconData = suffix
                )
            }
        }

        // Gap between the input row and the divider, using the same vertical gap token as the
        // feedback block and helper text below.
        Spacer(modifier = Modifier.height(inputFieldTokens.textFieldVerticalGap))

        // getDividerColor receives the external state, the focus-driven fieldState and the current
        // text, so the line can change colour on focus, on input and on validation state.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = inputFieldTokens.dividerThickness,
            startIndent = 0.dp,
            color = getDividerColor(
                state = state,
                fieldState = fieldState,
                text = value,
                token = inputFieldTokens
            )
        )

        // Always composed, whatever the state, with the caller's stateText passed through.
        JDSFeedbackBlock(
            modifier = Modifier.padding(top = inputFieldTokens.textFieldVerticalGap),
            state = state,
            stateText = stateText,
            size = JdsFeedbackSize.SMALL
        )

        // Skipped for an empty string, so a field without helper text adds no extra padding.
        if (helperText.isNotEmpty()) {
            JDSText(
                modifier = Modifier.padding(top = inputFieldTokens.textFieldVerticalGap),
                text = helperText,
                style = typography.textBodyS(),
                color = JDSColor(inputFieldTokens.helperTextColor)
            )
        }
    }
}

/**
 * The fixed labelHeight keeps the input row from jumping while the label slides in or out. The two
 * visibility conditions below are exact opposites, so outside of animations one shows a spacer and
 * the other the small label text.
 */
@Composable
private fun LabelColumn(
    tokens: InputFieldTokens,
    fieldState: SearchStates,
    text: String,
    placeholder: String,
    label: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(tokens.labelHeight),
        verticalArrangement = Arrangement.Top
    ) {
        // Visible only while the label is drawn inside the field; the spacer fills the slot the
        // label would occupy.
        AnimatedVisibility(
            visible = ((fieldState != SearchStates.TYPING && text.isEmpty() && placeholder.isEmpty())),
            enter = slideInVertically(),
            exit = slideOutVertically()
        ) {
            Spacer(modifier = Modifier.height(tokens.labelSpacerHeight))
        }

        // The negation of the condition above. The label slides in from tokens.initialOffsetY and
        // out to tokens.targetOffsetY.
        AnimatedVisibility(
            visible = ((fieldState == SearchStates.TYPING || text.isNotEmpty() || placeholder.isNotEmpty())),
            enter = slideInVertically(
                initialOffsetY = { tokens.initialOffsetY },
            ),
            exit = slideOutVertically(targetOffsetY = { tokens.targetOffsetY }),
        ) {
            JDSText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = tokens.labelTextPadding),
                text = label,
                style = typography.textBodyXsBold(),
                color = JDSColor(tokens.labelTextColor),
            )
        }
    }
}

/**
 * Shows two cases. The first field is editable and required, has starting text, and writes edits
 * back so typing works. The second is disabled with a Success state; its value stays empty because
 * a disabled field reports no edits, so its placeholder shows inside and the label sits above.
 */
@Composable
@Preview
fun Preview() {
    val context = LocalContext.current
    // The fields read JdsTheme colours such as the cursor colour, so they must be composed inside
    // a theme obtained from the context.
    JdsTheme(ThemeManager.getInstance(context).current) {
        // remembered state stands in for the caller-owned value the field expects, so the preview
        // can be typed into.
        var value1 by remember { mutableStateOf("This is some text") }

        var value2 by remember { mutableStateOf("") }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color(0xFFC3E1F8)),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.background(color = Color(0xFF000000)),
                verticalArrangement = Arrangement.Top) {

                JDSInputField(
                    value = value1,
                    label = "Label",
                    placeholder = "Placeholder text",
                    required = true,
                    onValueChange = {
                        value1 = it
                    }
                )

                JDSInputField(
                    value = value2,
                    disabled = true,
                    state = ComponentState.Success,
                    stateText = "Modal body",
                    label = "Label",
                    placeholder = "Placeholder text",
                    onValueChange = {
                        value2 = it
                    }
                )
            }
        }
    }
}
