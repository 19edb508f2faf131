/*
 * Stream details from a live-streaming socket reply; every field is nullable and mutable, so
 * absent keys stay null.
 */
package com.galsavik.translation.network.websocket.model

import com.google.gson.annotations.SerializedName

/**
 * streamId and platform carry no SerializedName, so Gson matches them by property name.
 */
data class LiveStreamingSocketResponseData(
    @SerializedName("userId")
    var userId: String? = null,

    @SerializedName("streaming")
    var streaming: Boolean? = null,

    @SerializedName("meetingId")
    var meetingId: String? = null,

    @SerializedName("jiomeetId")
    var jiomeetId: String? = null,

    @SerializedName("streamPageUrl")
    var streamPageUrl: String? = null,

    var streamId: String? = null,
    var platform: String? = null
)
