/*
 * Wraps a GenericEventData payload under the JSON keys event and data.
 */
package com.galsavik.translation.network.api.call.model

import com.google.gson.annotations.SerializedName

data class GenericEvent(
    @SerializedName("event")
    val event: String,
    @SerializedName("data")
    val data: GenericEventData,
)
