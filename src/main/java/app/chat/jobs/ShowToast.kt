package app.chat.jobs

import android.widget.Toast
import com.galsavik.translation.JioTranslationUiKit

/**
 * Shows [message] as a short toast.
 */
internal fun showToast(message: String) {
    // Uses the kit's shared context rather than an activity, so it works from non-UI jobs.
    Toast.makeText(JioTranslationUiKit.context, message, Toast.LENGTH_SHORT).show()
}
