package app.chat.jobs

import android.widget.Toast
import com.galsavik.translation.JioTranslationUiKit

/**
 * Shows [message] as a short toast.
 */
internal fun showToastMessage(message: String) {
    // Same as showToast; uses the kit-wide context, so no activity is needed.
    Toast.makeText(
        JioTranslationUiKit.context,
        message,
        Toast.LENGTH_SHORT,
    ).show()
}
