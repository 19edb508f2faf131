/*
 * Interface for the push messaging objects that the container exposes: a LoginNotifier and a
 * FirebaseInitializer.
 */
package com.galsavik.translation.di

import com.galsavik.translation.fcm.initializer.FirebaseInitializer
import com.galsavik.translation.fcm.login.LoginNotifier

/**
 * Push messaging: the login flag and the initializer that sends the token after each login.
 */
interface JtFcmModule {
    val loginNotifier: LoginNotifier
    val firebaseInitializer: FirebaseInitializer
}
