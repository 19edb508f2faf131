/*
 * Publishes the login flag as a StateFlow and lets callers set it.
 */
package com.galsavik.translation.fcm.login

import kotlinx.coroutines.flow.StateFlow

interface LoginNotifier {

    fun loginNotifierStream(): StateFlow<Boolean>

    fun notify(isLoggedIn: Boolean)
}
