package app.activity

import android.net.Uri
import com.galsavik.translation.JioTranslateMainActivity

suspend fun sendEventCoroutine(
    activity: JioTranslateMainActivity,
    uri: Uri?
) {
    // A null uri is sent as the string "null", not skipped.
    activity.ssoEventFlow.invokeEvent(uri.toString())
}
