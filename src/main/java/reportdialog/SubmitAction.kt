/*
 * Builds the submit click handler. The returned lambda reads textState when it is clicked, not
 * when it is built.
 */
package reportdialog

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.galsavik.translation.ui.profile.ProfileScreenHelper
import unnamed.LocalizationManager

// ================= SUBMIT LOGIC =================
fun SubmitAction(
    context: Context,
    textState: MutableState<String>,
    keyboardController: SoftwareKeyboardController?,
    onSuccess: () -> Unit,
    onSubmit: (String) -> Unit, requiresLongText: Boolean
): () -> Unit = {
    keyboardController?.hide()

    val isValid = if (requiresLongText) {
        // Example: 12 characters pass when requiresLongText is false but fail here when it is
        // true.
        textState.value.length >= 25
    } else {
        textState.value.length >= 10
    }

    if (textState.value.isNotEmpty() && !isValid) {
        val minMessage = if (requiresLongText)
            LocalizationManager.getLocalizedString("min_25_characters_required")
        else
            LocalizationManager.getLocalizedString("min_10_characters_required")

        ProfileScreenHelper.showToast(context, minMessage)
    } else if (textState.value.isNotEmpty()) {
        // This branch is reached only for non-empty, valid text. Empty text matches neither
        // branch, so the click only hides the keyboard.
        onSuccess()
        onSubmit(textState.value)
        // The text is cleared after onSubmit has received the value, so the next entry starts
        // empty.
        textState.value = ""
    }
}
