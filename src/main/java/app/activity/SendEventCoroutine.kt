package app.activity

import android.net.Uri
import com.galsavik.translation.JioTranslateMainActivity
import com.galsavik.translation.util.HelperClass

suspend fun sendEventCoroutine(
    activity: JioTranslateMainActivity,
    uri: Uri?
) {
    // The sign-on code of the callback link goes on; a link without one is sent as it is (a null
    // uri as the string "null"), not skipped.
    activity.ssoEventFlow.invokeEvent(HelperClass.extractSsoFromUrl(uri.toString()) ?: uri.toString())
}
