/*
 * Applies a new value to one OTP field, and sometimes moves focus to the next field. It then asks
 * allFieldsIsFilled to check the whole otpFields list against style.otpSize, passing onComplete
 * along with it.
 */
package ui.otp.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.KeyboardType
import com.galsavik.translation.ui.otp.OtpViewStyle
import com.galsavik.translation.ui.otp.allFieldsIsFilled

class OtpFieldChangeHandler(
    private val textState: MutableState<String>,
    private val keyboardType: KeyboardType,
    private val focusManager: FocusManager,
    private val otpFields: MutableList<MutableState<String>>,
    private val style: OtpViewStyle,
    private val onComplete: (String) -> Unit
) {
    operator fun invoke(focused: Boolean, tempText: String) {
        // A focused field stores the text as given, even when it is empty. An unfocused field
        // ignores empty text and keeps its old value.
        if (focused) {
            textState.value = tempText
        } else if (tempText.isNotEmpty()) {
            textState.value = tempText
            // Advance to the next digit for text-like keyboards
            if (keyboardType == KeyboardType.Text ||
                keyboardType == KeyboardType.Ascii ||
                keyboardType == KeyboardType.NumberPassword ||
                keyboardType == KeyboardType.Uri
            ) {
                // Number and Phone keyboards are not in this list, so with them focus stays on the
                // current field.
                focusManager.moveFocus(FocusDirection.Right)
            }
        }
        // This runs after every change, whichever branch was taken, including when nothing was
        // stored.
        allFieldsIsFilled(otpFields, style.otpSize, onComplete)
    }
}
