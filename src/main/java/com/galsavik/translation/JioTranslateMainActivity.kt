/*
 * Hosts the app's Compose UI and connects it to app-wide services, Play in-app updates and
 * incoming intents. onCreate applies a fixed light theme, makes this activity the application's
 * logout listener, optionally wakes the screen, and then sets the content. The Play update
 * listener is registered in onStart and removed in onStop, so onStateUpdate only fires between
 * those calls. Update info is queried by checkInAppUpdate and on every onResume, and the results
 * go to UpdateAvailabilityHandler and InstallStatusHandler. Later intents reach onNewIntent and go
 * either to sendEventCoroutine or to notificationEventHandler.
 */
package com.galsavik.translation

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.activity.forceLogoutCoroutine
import app.activity.InstallStatusHandler
import app.activity.notificationEventHandler
import app.activity.securityCheckCoroutine
import app.activity.sendEventCoroutine
import app.activity.UpdateAvailabilityHandler
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.galsavik.ds.compose.themes.ColorEnum
import com.galsavik.ds.compose.themes.Mode
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.translation.logger.Logger
import com.galsavik.translation.network.LogoutListener
import com.galsavik.translation.security.JioTranslateAppSecurity
import com.galsavik.translation.util.HelperClass
import com.galsavik.translation.util.turnScreenOnAndKeyguardOff
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JioTranslateMainActivity : AppCompatActivity(), LogoutListener,
    InstallStateUpdatedListener {
    val callHelper = JioTranslationUiKit.jtCallHelper.callHelper
    /**
     * Lazy, so the security object and the update manager are built on first use, after the
     * activity has a context. For appUpdateManager that first use is the listener registration in
     * onStart.
     */
    val jioTranslateAppSecurity by lazy {
        JioTranslateAppSecurity(this)
    }
    val appUpdateManager by lazy {
        AppUpdateManagerFactory.create(this)
    }

    /**
     * Registered in a field initializer, which runs at construction, before the activity is
     * started, as the Activity Result API requires.
     */
    val appUpdateLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result: ActivityResult -> }

    val jtPreferenceHelper = JioTranslationUiKit.preferencesModule.jtPreferenceHelper
    val notificationEventFlow = JioTranslationUiKit.sharedFlowModule.notificationSharedFlowEvent
    val ssoEventFlow = JioTranslationUiKit.sharedFlowModule.ssoSharedFlowEvent
    val forceLogoutEventFlow = JioTranslationUiKit.sharedFlowModule.forceLogoutFlowEvent
    val appNavigator = JioTranslationUiKit.appModule.appNavigator

    /**
     * On DOWNLOADED, completeUpdate asks Play to install the downloaded update, which restarts the
     * app. Every other status is only logged, and any exception is logged rather than thrown.
     */
    override fun onStateUpdate(installState: InstallState) {
        try {
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                Log.d(
                    TAG,
                    "Install status downloaded " + installState.installStatus()
                )
                appUpdateManager.completeUpdate()
            } else {
                if (installState.installStatus() == InstallStatus.DOWNLOADING) Log.d(
                    TAG, "Install status downloading " + installState.installStatus()
                )
                else Log.d(TAG, "Install status else " + installState.installStatus())
            }
        } catch (ex: java.lang.Exception) {
            Log.e(TAG, ex.localizedMessage, ex)
        }
    }

    /**
     * Makes two separate appUpdateInfo requests. The first reports a cancel or failure through
     * onUpdateFailed and passes a success to UpdateAvailabilityHandler together with
     * onUpdateSuccess. The second passes its result to InstallStatusHandler with 0, while onResume
     * passes 1.
     */
    fun checkInAppUpdate(onUpdateSuccess: () -> Unit, onUpdateFailed: (String) -> Unit) {
        try {
            Log.i(TAG, "checkInAppUpdate init")
            appUpdateManager.appUpdateInfo.addOnCanceledListener {
                onUpdateFailed("Update Canceled")
            }.addOnFailureListener {
                onUpdateFailed("Update Failed")
            }.addOnSuccessListener(
                UpdateAvailabilityHandler(
                    this, onUpdateSuccess
                )::invoke
            )
            // This inner try logs an exception from the second request itself, so the first
            // request's listeners stay registered.
            try {
                appUpdateManager.appUpdateInfo.addOnSuccessListener(
                    InstallStatusHandler(this, 0)::invoke
                )
            } catch (ex: java.lang.Exception) {
                Log.e(TAG, ex.localizedMessage, ex)
            }
        } catch (ex: java.lang.Exception) {
            Log.e(TAG, ex.localizedMessage, ex)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The theme is applied before setContent builds the UI.
        val themeObj = ThemeManager.getInstance(this@JioTranslateMainActivity)
        themeObj.updateTheme(
            this@JioTranslateMainActivity,
            ColorEnum.VIOLET_MIDNIGHT,
            ColorEnum.MARIGOLD,
            ColorEnum.PURPLE, Mode.LIGHT
        )


        (application as? JioTranslationUiKit)?.logoutListener = this

        // The extra defaults to false, so only intents that set it wake the screen and lift the
        // keyguard before the content is shown.
        if (intent.getBooleanExtra(FROM_LOCK_SCREEN, false)) {
            Logger.info(
                TAG, Logger.logInfo(
                    "onCreate", "FROM_LOCK_SCREEN"
                )
            )
            this@JioTranslateMainActivity.turnScreenOnAndKeyguardOff()
        }

        // getStringExtra returns null when the payload extra is missing. Only the launching intent
        // reaches the composable here, and later intents go through onNewIntent.
        setContent { JioTranslateApp(intent.action, intent.getStringExtra(EXTRA_NOTIFICATION_PAYLOAD)) }

        try {
            // The phone call receiver observes this activity's lifecycle. A failure to add it is
            // logged and does not stop onCreate.
            lifecycle.addObserver(JioTranslationUiKit.jtPhoneCallReceiver.getPhoneCallReceiver())
        } catch (e: Exception) {
            Logger.error(
                TAG, Logger.logInfo(
                    "onCreate", e.localizedMessage
                )
            )
        }
    }

    /**
     * Reached through the application's logoutListener set in onCreate. The coroutine is tied to
     * lifecycleScope and ends if the activity is destroyed. runOnUiThread shows the toast on the
     * main thread whichever thread calls this.
     */
    override fun onForceLogout() {
        lifecycleScope.launch {
            forceLogoutCoroutine(this@JioTranslateMainActivity)
        }
        runOnUiThread { Toast.makeText(this, "Logged Out", Toast.LENGTH_SHORT).show() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // If data is null, toString() gives the text "null", which is what isJioTranslateCallback
        // then checks. setIntent is not called, so the activity's intent property still holds the
        // launching intent.
        val result = intent.data
        if (HelperClass.isJioTranslateCallback(result.toString())) {
            lifecycleScope.launch {
                sendEventCoroutine(this@JioTranslateMainActivity, result)
            }
        } else {
            val notificationPayload = intent.getStringExtra(EXTRA_NOTIFICATION_PAYLOAD)

            lifecycleScope.launch {
                notificationEventHandler(intent, notificationPayload, this@JioTranslateMainActivity)
            }

        }
    }

    /**
     * Update info is queried again on every resume. The security check runs on the IO dispatcher
     * and receives lifecycleScope.
     */
    override fun onResume() {
        super.onResume()
        appUpdateManager.appUpdateInfo.addOnSuccessListener(InstallStatusHandler(this, 1)::invoke)

        lifecycleScope.launch(Dispatchers.IO) {
            securityCheckCoroutine(lifecycleScope, this@JioTranslateMainActivity)
        }
    }

    companion object {
        const val TAG = "JioTranslateMainActivity"
        /**
         * Extra key for the notification payload. It is read both in onCreate and in onNewIntent.
         */
        const val EXTRA_NOTIFICATION_PAYLOAD = "extra_notification_payload"
        const val FROM_LOCK_SCREEN = "from_lock_screen"
    }

    override fun onStart() {
        super.onStart()
        try {
            // Paired with unregisterListener in onStop, so install state updates are only received
            // while the activity is started.
            appUpdateManager.registerListener(this)
        } catch (exe: java.lang.Exception) {
            Logger.error(TAG, exe.localizedMessage, exe)
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            appUpdateManager.unregisterListener(this)
        } catch (exe: java.lang.Exception) {
            Log.e(
                TAG, "Exception while unregistering app update listener", exe
            )
        }
    }
}
