/*
 * Renders the text tab's input as a controlled BasicTextField: each keystroke is passed to
 * onTextChange, and the field shows only what comes back in inputText on the next recomposition.
 * The caller owns the focusRequester and the keyboard controller, so it can move focus into this
 * field and the field can dismiss the keyboard. The input language does two jobs: it is the
 * field's accessibility description, and it is the fallback hint.
 */
package app.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.translation.theme.lightGray

/**
 * The editable input of the text tab. The field shows [inputText] as the view model holds it, so
 * text the view model refuses (a script outside [inputLanguage]) never appears; [methodology] is
 * the hint shown while it is empty, and Done hides the keyboard.
 */
@Composable
fun TranslationTextContent(
    focusRequester: FocusRequester,
    inputLanguage: String,
    keyboardController: SoftwareKeyboardController?,
    inputText: String,
    methodology: String?,
    onTextChange: (String) -> Unit,
) {
    // The hint shows only while inputText is empty, and shows the language name when methodology
    // is null. Because contentDescription is set to inputLanguage, accessibility services announce
    // the language rather than a label.
    BasicTextField(
        value = inputText,
        onValueChange = onTextChange,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .focusRequester(focusRequester)
            .semantics { contentDescription = inputLanguage },
        textStyle = TextStyle(color = Color(0xFF141414), fontSize = 16.sp, lineHeight = 24.sp),
        keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
        decorationBox = { field ->
            if (inputText.isEmpty()) Text(methodology ?: inputLanguage, color = lightGray, fontSize = 16.sp)
            field()
        }
    )
}
