package com.galsavik.translation.fcm.login

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the "just logged in" flag that makes the messaging token be sent to the server.
 */
class LoginNotifierImpl : LoginNotifier {
    private val loggedIn = MutableStateFlow(false)
    override fun loginNotifierStream(): StateFlow<Boolean> = loggedIn
    override fun notify(isLoggedIn: Boolean) {
        loggedIn.value = isLoggedIn
    }
}
