/*
 * Pairs an event name with its CallEventData payload, parsed by Gson.
 */
package com.galsavik.translation.network.api.call.model

import com.google.gson.annotations.SerializedName

data class CallEventReceived(
    @SerializedName("event")
    val event: String,
    @SerializedName("data")
    val data: CallEventData
)
