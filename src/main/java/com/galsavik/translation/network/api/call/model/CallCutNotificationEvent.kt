/*
 * Pairs an event name with its call-cut payload, read from keys event and data.
 */
package com.galsavik.translation.network.api.call.model

import com.google.gson.annotations.SerializedName

data class CallCutNotificationEvent(
    @SerializedName("event")
    val event: String,
    @SerializedName("data")
    val data: CallCutNotificationData
)
