/*
 * Call details deserialized by Gson. The jiomeetId key maps to jioMeetId and owner_id to ownerId,
 * and time is read as a Long.
 */
package com.galsavik.translation.fcm.model

import com.google.gson.annotations.SerializedName

data class CallEvent(
    @SerializedName("historyId")
    val historyId: String,
    @SerializedName("jiomeetId")
    val jioMeetId: String,
    @SerializedName("journalId")
    val journalId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("owner")
    val owner: String,
    @SerializedName("time")
    val time: Long,
    @SerializedName("owner_id")
    val ownerId: String
)
