package com.galsavik.translation.helper.call

/**
 * The other party of a call as the call screens and notifications show it; profilePic stays null
 * when the user has none.
 */
data class CallUser(
    val userId: String,
    val username: String,
    val profilePic: String? = null,
)
