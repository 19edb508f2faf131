/*
 * Shows a short toast with the localized feedback success text, using the shared context.
 */
package app.velvavio.coroutines

import android.widget.Toast
import com.galsavik.translation.JioTranslationUiKit
import unnamed.LocalizationManager

fun FeedbackSuccessToast() {
    Toast.makeText(
        JioTranslationUiKit.context,
        LocalizationManager.getLocalizedString("feedback_success"),
        Toast.LENGTH_SHORT
    ).show()
}
