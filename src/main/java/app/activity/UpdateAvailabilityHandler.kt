/*
 * Decides from a Play update-info snapshot whether to start a flexible in-app update, logging the
 * availability each time. Only when an update is available and the flexible type is allowed does
 * it launch the update flow through the activity's result launcher and then run the supplied
 * callback.
 */
package app.activity

import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.galsavik.translation.JioTranslateMainActivity
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class UpdateAvailabilityHandler(
    val activity: JioTranslateMainActivity,
    val onUpdateFlowStarted: Function0<*>
) : Lambda<Unit>(1), Function1<AppUpdateInfo, Unit> {
    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        Log.d(
            "JioTranslateMainActivity",
            "checkInAppUpdate: App update availability = ${appUpdateInfo.updateAvailability()}"
        )
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        ) {
            Log.d("JioTranslateMainActivity", "Update available and allowed")
            activity.appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                activity.appUpdateLauncher,
                AppUpdateOptions.newBuilder(
                    AppUpdateType.FLEXIBLE
                ).build()
            )
            // The callback runs only after the flow was started, so callers hear nothing when no
            // update is offered.
            onUpdateFlowStarted.invoke()
        }
    }
}
