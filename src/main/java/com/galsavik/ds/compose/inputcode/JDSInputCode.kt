/*
 * Renders a code-entry field as a row of equal-width cells, each with a character and an indicator
 * line, drawn under an invisible TextField that actually receives numeric keyboard input. Incoming
 * parameters are copied into remembered state and corrected by LaunchedEffects: the length, the
 * placeholder and the value are each checked or truncated when their parameter changes. Typed text
 * goes from the hidden field's onValueChange into textValue. An effect then splits it into
 * per-cell characters. The row's measured width feeds the cell width. Below the cells come a
 * feedback block and optional helper text, and a preview composable shows a four-cell instance
 * inside the current theme.
 */
package com.galsavik.ds.compose.inputcode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.feedback.JDSFeedbackBlock
import com.galsavik.ds.compose.feedback.JdsFeedbackSize
import com.galsavik.ds.compose.inputField.ComponentState
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.ds.compose.typography.JDSTypography
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * Fetched once at file level and shared by the cell text and the helper text.
 */
val typography: JDSTypography = TypographyManager.get()

/**
 * A composable function that represents an input code field. It shows one cell per code character with a placeholder
 * and an indicator, captures the input through a hidden text field, and shows a feedback block and optional helper text.
 *
 * @param modifier A modifier to apply to the UI block.
 * @param state The state of the UI block, which determines the indicator and feedback colors.
 * @param codeLength The number of input codes available for the user to enter.
 */
@Composable
fun JDSInputCode(
    modifier: Modifier = Modifier,
    state: ComponentState = InputCodeConstants.state,
    disabled: Boolean = InputCodeConstants.disabled,
    codeLength: Int = InputCodeConstants.codeLength,
    stateText: String = InputCodeConstants.stateText,
    helperText: String = InputCodeConstants.helperText,
    placeholder: String = InputCodeConstants.placeholder,
    value: String = InputCodeConstants.value,
    onChange: (String) -> Unit
) {
    // Tokens supply the colors, spacing, cell height, gap and hidden-field font size used
    // throughout.
    val inputCodeTokens = getInputCodeTokens()

    // The value from getAlpha(disabled) is applied to the outer Column, so it dims the whole
    // component at once.
    val alpha = getAlpha(disabled)

    // Holds the raw codeLength until the effect below corrects it after composition.
    val length = remember { mutableStateOf(codeLength) }

    LaunchedEffect(codeLength) {
        // Only 1..8 is accepted. For example, 4 stays 4, while 0 or 12 become 6.
        length.value = if (codeLength in 1..8) {
            codeLength
        } else {
            6
        }
    }

    val placeholderValue = remember {
        mutableStateOf(placeholder)
    }

    LaunchedEffect(placeholder) {
        // Because of &&, toInt runs only when isNumber accepts the string. For example, "5" is
        // kept, while "0" or "x" fall back to "0".
        placeholderValue.value = if (isNumber(placeholder) && placeholder.toInt() in 1..9) {
            placeholder
        } else {
            "0"
        }
    }

    val textValue = remember {
        // Truncated to whatever length is held at this moment.
        mutableStateOf(value.take(length.value))
    }

    // Keyed on value only, so a later change of length alone does not re-truncate the text.
    LaunchedEffect(value) {
        textValue.value = value.take(length.value)
    }

    val inputCode = remember {
        // The initial split skips the isNumber check; the effect below applies it from then on.
        mutableStateOf(textValue.value.trim().take(length.value).toList())
    }

    LaunchedEffect(textValue.value) {
        // If isNumber rejects the text, for example "12a", the list is empty and every cell shows
        // the placeholder.
        inputCode.value = if (isNumber(textValue.value)) {
            textValue.value.trim().take(length.value).toList()
        } else {
            listOf()
        }
    }

    // Starts at 100 pixels until the Row's first layout callback reports its real width.
    val parentWidth = remember { mutableStateOf(100) }

    Column(
        modifier = modifier
            .alpha(alpha)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The caller modifier is applied only to the outer Column; the Box and Row start from a
        // fresh Modifier.
        Box(modifier = Modifier.fillMaxWidth()) {
            // Each layout pass writes the measured pixel width into parentWidth, which recomposes
            // the cells with an updated width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        parentWidth.value = coordinates.size.width
                    },
                horizontalArrangement = Arrangement.spacedBy(inputCodeTokens.horizontalSpace)
            ) {
                (0 until length.value).forEach { index ->
                    val char = if (index < inputCode.value.size) {
                        // A cell shows a typed character only if the split text reaches its index;
                        // the remaining cells show the placeholder.
                        inputCode.value[index].toString()
                    } else {
                        placeholderValue.value
                    }
                    val charColor = if (index < inputCode.value.size) {
                        // The same index test picks the text color for filled cells and the
                        // placeholder color for the rest.
                        inputCodeTokens.textColor
                    } else {
                        inputCodeTokens.placeholderColor
                    }

                    // getWidthOfCode receives the pixel width, the cell count and the tokens, and
                    // its result is used as dp. It is the same for every cell.
                    val width =
                        getWidthOfCode(parentWidth.value, length.value, inputCodeTokens).dp
                    Column(modifier = Modifier.width(width)) {
                        Column(
                            modifier = Modifier.size(
                                width = width,
                                height = inputCodeTokens.codeHeight
                            ),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Center
                        ) {
                            JDSText(
                                text = char,
                                style = typography.textBodyL(),
                                color = JDSColor(charColor),
                                textAlign = TextAlign.Center
                            )
                        }
                        // Filled cells always take the state color from getLabelColorFromThemes.
                        if (index < inputCode.value.size) {
                            InputCodeIndicator(
                                getLabelColorFromThemes(state, inputCodeTokens),
                                width,
                                inputCodeTokens
                            )
                        } else {
                            InputCodeIndicator(
                                if (state == ComponentState.Clear) {
                                    inputCodeTokens.emptyIndicatorColor
                                } else {
                                    getLabelColorFromThemes(state, inputCodeTokens)
                                }, width, inputCodeTokens
                            )
                        }
                    }
                }
            }
            // Invisible text field that receives the keyboard input for the code cells
            CompositionLocalProvider(
                LocalTextSelectionColors provides TextSelectionColors(
                    handleColor = Color.Transparent,
                    backgroundColor = Color.Transparent
                )
            ) {
                // Stacked over the Row in the same Box with alpha 0, so a tap on the cells focuses
                // this field and its text feeds the visible cells. The cursor and selection colors
                // are made transparent.
                TextField(
                    value = textValue.value,
                    onValueChange = { newValue ->
                        textValue.value = newValue.take(length.value)
                        onChange(textValue.value)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(0f),
                    enabled = !disabled,
                    textStyle = LocalTextStyle.current.copy(fontSize = inputCodeTokens.hiddenTextFontSize.sp, textAlign = TextAlign.Start),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.White,
                        cursorColor = Color.Transparent,
                        focusedLabelColor = Color.Transparent,
                    ),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    )
                )
            }
        }
        // Always shown; its look and message come from state and stateText.
        JDSFeedbackBlock(
            Modifier.padding(top = inputCodeTokens.verticalGap),
            state,
            stateText,
            JdsFeedbackSize.SMALL
        )
        // Helper text is added only when it is non-empty.
        if (helperText.isNotEmpty()) {
            JDSText(
                modifier = Modifier.padding(top = inputCodeTokens.verticalGap),
                text = helperText,
                style = typography.textBodyS(),
                color = JDSColor(inputCodeTokens.helperTextColor)
            )
        }
    }
}

@Composable
@Preview(
    showBackground = true,
    showSystemUi = true
)
/**
 * Preview that wraps the input in the theme ThemeManager gives for this context.
 */
fun OTPScreen() {
    val context = LocalContext.current
    val theme = ThemeManager.getInstance(context).current
    JdsTheme(theme) {
        Column(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The onChange lambda ignores input, but typing still fills the cells because
                // textValue is updated internally.
                JDSInputCode(codeLength = 4, onChange = {})
            }
        }
    }
}
