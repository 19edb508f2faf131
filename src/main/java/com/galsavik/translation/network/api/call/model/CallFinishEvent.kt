/*
 * Uses the same event and data envelope, with CallFinishEventData as payload.
 */
package com.galsavik.translation.network.api.call.model

import com.google.gson.annotations.SerializedName

data class CallFinishEvent(
    @SerializedName("event")
    val event: String,
    @SerializedName("data")
    val data: CallFinishEventData
)
