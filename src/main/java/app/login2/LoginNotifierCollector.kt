/*
 * Suspends collecting the login notifier stream, passing each value to an AbsentMessageCollector
 * built from this initializer and 7.
 */
package app.login2

import collectors.AbsentMessageCollector
import com.galsavik.translation.fcm.initializer.FirebaseTokenInitializerImpl

internal suspend fun FirebaseTokenInitializerImpl.LoginNotifierCollector() {
    loginNotifier.loginNotifierStream().collect(AbsentMessageCollector(this, 7))
}
