/*
 * Live-streaming socket reply pairing an event name with its data; errorMessage defaults to null.
 */
package com.galsavik.translation.network.websocket.model

import com.google.gson.annotations.SerializedName

data class LiveStreamingSocketResponse(
    @SerializedName("event")
    var event: String,
    @SerializedName("data")
    var data: LiveStreamingSocketResponseData,
    var errorMessage: String? = null
)
