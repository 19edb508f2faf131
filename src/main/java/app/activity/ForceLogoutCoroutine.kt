/*
 * Sends the string "ForceLogout" through the activity's force-logout event flow.
 */
package app.activity

import com.galsavik.translation.JioTranslateMainActivity

suspend fun forceLogoutCoroutine(
    activity: JioTranslateMainActivity
) {
    activity.forceLogoutEventFlow.invokeEvent("ForceLogout")
}
