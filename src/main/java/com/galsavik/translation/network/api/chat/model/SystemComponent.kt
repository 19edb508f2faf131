/*
 * Lists of system events with untyped entries, plus optional call details.
 */
package com.galsavik.translation.network.api.chat.model

data class SystemComponent(
    val usersAdded: List<Any>,
    val usersRemoved: List<Any>,
    val recordingUrl: List<Any>,
    val callDetails: CallDetails? = null
)
