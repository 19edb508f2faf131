/*
 * Runs the app's background security check unless isSecurityCheck is already set. When the check
 * fails, it force-logs-out the user first and then shows the returned message as a toast.
 */
package app.activity

import com.galsavik.translation.JioTranslateMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun securityCheckCoroutine(
    scope: CoroutineScope,
    activity: JioTranslateMainActivity
) {
    if (!activity.jioTranslateAppSecurity.isSecurityCheck) {
        activity.jioTranslateAppSecurity.runBackgroundSecurityCheck { status, msg ->
            if (!status) {
                scope.launch {
                    forceLogoutCoroutine(activity)
                    showToastCoroutine(msg, activity)
                }
            }
        }
    }
}
