/*
 * Watches the login flag and, each time it turns true, enqueues a unique background job that
 * delivers the push token to SendFcmWorker. The token comes from preferences or, if none is
 * cached, from Firebase. Afterwards the flag is set back to false.
 */
package com.galsavik.translation.fcm.initializer

import androidx.work.Data
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessaging
import com.galsavik.translation.fcm.login.LoginNotifier
import com.galsavik.translation.fcm.worker.SendFcmWorker
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.util.enqueueUniqueOneTimeWorkExtended
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FirebaseTokenInitializerImpl(
    private val loginNotifier: LoginNotifier,
    private val jtPreferenceHelper: JtPreferenceHelper,
    private val workManager: WorkManager,
    private val coroutineScope: CoroutineScope
) : FirebaseInitializer {

    // Uses the cached token if present, otherwise fetches one from Firebase, then resets the login flag.
    private fun onLoginSetup() {
        var fcmToken: String = jtPreferenceHelper.getFcmToken()
        // An empty string means no token is cached, and only then is Firebase asked.
        if (fcmToken.isEmpty()) {
            // The listener runs later; on failure nothing is enqueued and nothing retries here.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    fcmToken = task.result
                    enqueueFcmWorker(fcmToken)
                }
            }
        } else {
            enqueueFcmWorker(fcmToken)
        }
        // This runs before the Firebase fetch finishes. Resetting to false lets a later
        // notify(true) emit again, since StateFlow skips values equal to its current one.
        loginNotifier.notify(false)
    }

    fun enqueueFcmWorker(newToken: String) {
        val data = Data.Builder()
            .putString("com.galsavik.translation.fcm.worker.FCM_ID_KEY", newToken)
            .build()
        workManager.enqueueUniqueOneTimeWorkExtended(
            SendFcmWorker::class.java,
            "com.galsavik.translation.fcm.sendfcmworker",
            inputData = data
        )
    }

    override fun initializeToken() {
        coroutineScope.launch {
            // StateFlow replays its current value, so a flag already true triggers setup at once;
            // collect never returns.
            loginNotifier.loginNotifierStream().collect { isLoggedIn ->
                if (isLoggedIn) {
                    onLoginSetup()
                }
            }
        }
    }
}
