/*
 * Pairs an event name string with the participant details in UserData.
 */
package com.galsavik.translation.network.api.call.model

data class UserEngagedInCallEvent (
    val event: String,
    val data: UserData
)
