/*
 * Pairs an event name with a CallData payload under keys event and data.
 */
package com.galsavik.translation.network.api.call.model

import com.google.gson.annotations.SerializedName

data class CallEventRequest(
    @SerializedName("event")
    val event: String,
    @SerializedName("data")
    val data: CallData
)
