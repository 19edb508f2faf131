/*
 * Pairs an event name with the disconnect details it refers to.
 */
package com.galsavik.translation.network.api.call.model

data class DisconnectActiveCallEvent(
    val event: String,
    val data: DisconnectActiveData,
)
