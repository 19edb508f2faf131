/*
 * Reacts to a Play install-status snapshot for the activity, asking the activity's update manager
 * to complete the update once the download has finished. Mode 0 also logs every status it sees,
 * split into downloaded, downloading and anything else. Any other mode stays silent and acts only
 * on a finished download.
 */
package app.activity

import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.InstallStatus
import com.galsavik.translation.JioTranslateMainActivity
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class InstallStatusHandler(
    val activity: JioTranslateMainActivity,
    val mode: Int
) : Lambda<Unit>(1), Function1<AppUpdateInfo, Unit> {
    fun handleInstallStatus(appUpdateInfo: AppUpdateInfo) {
        when (mode) {
            0 -> {
                // Only DOWNLOADED triggers completion, and every other state is just logged, so
                // the install finishes only on a later call that sees DOWNLOADED.
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    Log.d(
                        "JioTranslateMainActivity",
                        "Install status downloaded ${appUpdateInfo.installStatus()}"
                    )
                    activity.appUpdateManager.completeUpdate()
                } else {
                    Log.d(
                        "JioTranslateMainActivity",
                        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADING) {
                            "Install status downloading ${appUpdateInfo.installStatus()}"
                        } else {
                            "Install status else ${appUpdateInfo.installStatus()}"
                        }
                    )
                }
            }

            else -> {
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    activity.appUpdateManager.completeUpdate()
                }
            }
        }
    }

    @Override
    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        // The function entry point only delegates, and all the work sits in handleInstallStatus.
        handleInstallStatus(appUpdateInfo)
    }
}
