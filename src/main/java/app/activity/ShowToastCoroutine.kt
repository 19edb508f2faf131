package app.activity

import com.galsavik.translation.JioTranslateMainActivity
import com.galsavik.translation.util.HelperClass

/**
 * Shows a Toast with the provided message if the message is not null.
 *
 * @param message The content of the Toast message to be displayed.
 */
suspend fun showToastCoroutine(
    message: String?, activity: JioTranslateMainActivity
) {
    // A null message shows nothing.
    message?.let {
        with(HelperClass) { activity.showToast(it) }
    }
}
