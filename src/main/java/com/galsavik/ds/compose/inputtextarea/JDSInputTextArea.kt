/*
 * Renders a multi-line text area with a floating label, a placeholder or label hint, a divider,
 * and optional feedback and helper text below it. The input text is held in local state, trimmed
 * to a length limit and synced from `value` through effects. A focus listener switches
 * `fieldState` between TYPING and INACTIVE. That one state decides three things: whether
 * `LabelColumn` slides the label above the field, whether the hint is drawn inside the field, and
 * which divider colour `getDividerColor` returns.
 */
package com.galsavik.ds.compose.inputtextarea

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.feedback.JDSFeedbackBlock
import com.galsavik.ds.compose.feedback.JdsFeedbackSize
import com.galsavik.ds.compose.inputField.ComponentState
import com.galsavik.ds.compose.search.SearchStates
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.ds.compose.typography.JDSTypography
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * A single top-level slot shared by every `JDSTextArea`; each composition of a field's row
 * overwrites it with that composition's `LocalFocusManager`.
 */
private var focusManager: FocusManager? = null

@Composable
fun JDSTextArea(
    modifier: Modifier = Modifier,
    value: String = "",
    state: ComponentState = ComponentState.Clear,
    label: String = "",
    placeHolder: String = "",
    stateText: String = "",
    helperText: String = "",
    disabled: Boolean = false,
    rows: Int = 1,
    onChange: (String) -> Unit = {},
    maxLength: Int = 0,
) {
    // Fetched once here and passed to `LabelColumn` and to the helper text.
    val typography = TypographyManager.get()
    val tokens = getTextAreaTokens()
    // Dims the whole column, including label, divider and feedback, while the field itself is
    // separately made non-editable through `enabled`.
    val alphaValue = if (disabled) 0.3f else 1f
    // a negative maxLength is treated as its absolute value; zero means no limit
    val length = if (maxLength > 0) maxLength else if (maxLength < 0) maxLength * -1 else Int.MAX_VALUE
    // Worked example: with `maxLength` -5, `length` is 5, so a `value` of "abcdefg" starts as
    // "abcde".
    var initialText by remember { mutableStateOf(value.take(length)) }
    // Keyed on `value` and `length`, so a new caller value or limit re-trims and replaces whatever
    // was typed locally; it runs after composition, not during it.
    LaunchedEffect(value, length) {
        initialText = value.take(length)
    }
    // Starts empty and receives `placeHolder` only once the effect runs. It is passed on as a
    // `MutableState` so that `LabelColumn` reads the current value.
    val placeholderText = remember { mutableStateOf("") }
    LaunchedEffect(placeHolder) {
        placeholderText.value = placeHolder
    }
    // Mirrors `state` only for the divider colour; `JDSFeedbackBlock` below reads `state`
    // directly.
    val showErrorState = remember { mutableStateOf(ComponentState.Clear) }
    LaunchedEffect(state) {
        showErrorState.value = state
    }
    // Worked example: `rows` 3 gives 3 lines, while 0 or 12 give 10.
    var lines by remember { mutableStateOf(rows) }
    LaunchedEffect(rows) {
        // out-of-range row counts fall back to 10
        lines = if (1 > rows || rows >= 10) 10 else rows
    }
    // Starts INACTIVE and is changed only by the focus listener below.
    var fieldState by remember { mutableStateOf(SearchStates.INACTIVE) }
    Column(
        modifier = modifier
            .alpha(alphaValue)
            .fillMaxWidth()
            .wrapContentSize(Alignment.TopStart),
        verticalArrangement = Arrangement.Top,

        ) {
        LabelColumn(
            tokens,
            fieldState,
            initialText,
            placeholderText,
            label,
            typography
        )
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Written on every recomposition of this row.
            focusManager = LocalFocusManager.current
            val modifier = Modifier
                .weight(1f)
                .background(tokens.textFieldBgColor)
                .onFocusChanged {
                    // Any focus, focused child or captured focus means TYPING; losing focus
                    // returns to INACTIVE.
                    fieldState =
                        if (it.isFocused || it.hasFocus || it.isCaptured) {
                            SearchStates.TYPING
                        } else if (it.hasFocus) {
                            return@onFocusChanged
                        } else {
                            SearchStates.INACTIVE
                        }
                }
            // Copies only the colour, size, family, decoration and baseline shift of `textBodyS`,
            // and forces start alignment.
            val textStyle = TextStyle(
                color = tokens.textColor,
                fontSize = TypographyManager.get().textBodyS().style.fontSize,
                fontFamily = TypographyManager.get().textBodyS().style.fontFamily,
                textDecoration = TypographyManager.get().textBodyS().style.textDecoration,
                baselineShift = TypographyManager.get().textBodyS().style.baselineShift,
                textAlign = TextAlign.Start
            )
            // Wraps freely (`singleLine` false) but displays at most `lines` lines.
            BasicTextField(
                value = initialText,
                onValueChange = {
                    if (it.length <= length) {
                        // An edit longer than `length` is dropped, and `onChange` then receives
                        // the unchanged current text rather than the rejected input.
                        initialText = it
                    }
                    onChange(initialText)

                },
                modifier = modifier,
                enabled = !disabled,
                readOnly = false,
                textStyle = textStyle,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text
                ),
                singleLine = false,
                maxLines = lines,
                visualTransformation = VisualTransformation.None,
                cursorBrush = SolidColor(JdsTheme.colors.colorBlack.color),
                decorationBox = { innerTextField ->
                    if (fieldState != SearchStates.TYPING && initialText.isEmpty() && placeholderText.value.isEmpty()) {
                        // the label is shown as a hint inside the empty field
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Uses the same condition as the first `AnimatedVisibility` in
                            // `LabelColumn`, and the label above the field uses the exact opposite
                            // condition. So the label appears either inside the field as a hint or
                            // above it, never both.
                            JDSText(
                                text = label,
                                style = TypographyManager.get().textBodyS(),
                                color = tokens.hintColor,
                                maxLines = 1,
                                textAlign = TextAlign.Start
                            )
                        }
                    } else if (initialText.isNotEmpty() || placeholderText.value.isEmpty()) {
                        // nothing to show besides the entered text
                    } else {
                        // Reached only when the text is empty and a placeholder exists, so the
                        // placeholder stays visible while focused until the first character is
                        // entered.
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            JDSText(
                                text = placeholderText.value,
                                style = TypographyManager.get().textBodyS(),
                                color = tokens.hintColor,
                                maxLines = 1,
                                textAlign = TextAlign.Start
                            )
                        }
                    }

                    innerTextField()
                })

        }
        // Separates the text from the divider.
        Spacer(modifier = Modifier.height(tokens.textAreaVerticalXxsGap))
        // COLOR CALCULATION
        val dividerThickness = tokens.dividerThickness
        // Recomputed on each recomposition from the mirrored state, the focus state, the current
        // text and the tokens.
        val dividerColor =
            getDividerColor(showErrorState.value, fieldState, initialText, tokens)
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = dividerColor,
            thickness = dividerThickness,
            startIndent = 0.dp
        )
        // Composed every time, whatever the state.
        JDSFeedbackBlock(
            modifier = Modifier.padding(top = tokens.textAreaVerticalGap),
            state = state,
            stateText = stateText,
            size = JdsFeedbackSize.SMALL
        )
        // Helper text is added only when it is non-empty.
        if (helperText.isNotEmpty()) {
            JDSText(
                modifier = Modifier.padding(top = tokens.textAreaVerticalGap),
                text = helperText, style = typography.textBodyXs(),
                color = JDSColor(tokens.helperTextColor)
            )
        }
    }
}


/**
 * Draws the label area as a fixed-height, bottom-aligned column, so the animated children move
 * within `labelHeight` without pushing the field down. While the label is shown as a hint inside
 * the field, only a spacer slides in here. Once the field is focused, has text or has a
 * placeholder, the bold label slides in using the token offsets.
 */
@Composable
private fun LabelColumn(
    tokens: TextAreaTokens,
    fieldState: SearchStates,
    text: String,
    placeholder: MutableState<String>,
    label: String,
    typography: JDSTypography
) {
    Column(
        modifier = Modifier.fillMaxWidth().height(tokens.labelHeight),
        verticalArrangement = Arrangement.Bottom
    ) {
        AnimatedVisibility(
            visible = fieldState != SearchStates.TYPING && text.isEmpty() && placeholder.value.isEmpty(),
            enter = slideInVertically(),
            exit = slideOutVertically()
        ) {
            Spacer(modifier = Modifier.height(tokens.labelSpacerHeight))
        }
        AnimatedVisibility(
            visible = fieldState == SearchStates.TYPING || text.isNotEmpty() || placeholder.value.isNotEmpty(),
            enter = slideInVertically(initialOffsetY = { tokens.initialOffsetY }),
            exit = slideOutVertically(targetOffsetY = { tokens.targetOffsetY })
        ) {

            JDSText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = tokens.labelTextPadding),
                text = label,
                style = typography.textBodyXsBold(),
                color = JDSColor(tokens.labelTextColor),
                maxLines = 1
            )

        }
    }
}

/**
 * Wraps empty content in the current theme, so the preview shows only the theme background.
 */
@Preview(showBackground = true)
@Composable
fun UIPreview() {
    JdsTheme(ThemeManager.getInstance(LocalContext.current).current) {
    }
}
