/*
 * Payload of a finish event: isFinished and dropExisting flags plus host, meetingId and journalId
 * strings, each under an identically named JSON key.
 */
package com.galsavik.translation.network.api.call.model

import com.google.gson.annotations.SerializedName

data class CallFinishEventData(
    @SerializedName("isFinished")
    val isFinished: Boolean,
    @SerializedName("host")
    val host: String,
    @SerializedName("dropExisting")
    val dropExisting: Boolean,
    @SerializedName("meetingId")
    val meetingId: String,
    @SerializedName("journalId")
    val journalId: String
)
