/*
 * Same JSON shape as GenericEvent, keys event and data, but with a GenericEventReceivedData
 * payload.
 */
package com.galsavik.translation.network.api.call.model

import com.google.gson.annotations.SerializedName

data class GenericEventReceived(
    @SerializedName("event")
    val event: String,
    @SerializedName("data")
    val data: GenericEventReceivedData,
)
