/*
 * Lazily creates a LoginNotifierImpl and a FirebaseTokenInitializerImpl. The initializer gets that
 * same loginNotifier instance, along with the preference helper, WorkManager and coroutine scope
 * passed in.
 */
package com.galsavik.translation.di

import androidx.work.WorkManager
import com.galsavik.translation.fcm.initializer.FirebaseInitializer
import com.galsavik.translation.fcm.initializer.FirebaseTokenInitializerImpl
import com.galsavik.translation.fcm.login.LoginNotifier
import com.galsavik.translation.fcm.login.LoginNotifierImpl
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import kotlinx.coroutines.CoroutineScope

class JtFcmModuleImpl(
    private val scope: CoroutineScope,
    private val worker: WorkManager,
    private val jtPreferenceHelper: JtPreferenceHelper
) : JtFcmModule {
    override val loginNotifier: LoginNotifier by lazy { LoginNotifierImpl() }
    override val firebaseInitializer: FirebaseInitializer by lazy {
        // Reading loginNotifier here builds it first if needed, so both properties always share
        // one notifier, whichever is read first.
        FirebaseTokenInitializerImpl(loginNotifier, jtPreferenceHelper, worker, scope)
    }
}
