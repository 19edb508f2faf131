/*
 * Call details with startTime kept as a raw String and userStatusArr as a list of UserStatus
 * entries.
 */
package com.galsavik.translation.network.api.call.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CallResponse(
    @SerializedName("historyId")
    val historyId: String,
    @SerializedName("topic")
    val topic: String,
    @SerializedName("userStatusArr")
    val userStatusArr: List<UserStatus>,
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("isSCIOfficial")
    val isSCIOfficial: Boolean,
    @SerializedName("isScheduledMeeting")
    val isScheduledMeeting: Boolean,
    @Expose(serialize = false ,deserialize = false) val meetingId : String?
)
