/*
 * Missed-call payload read by Gson. Every field is nullable, so absent JSON keys give null. The
 * times arrive as strings, with calledAt, calledAtTime and calledAtDate kept separate, and noPush
 * is a nullable Boolean.
 */
package com.galsavik.translation.fcm.model

import com.google.gson.annotations.SerializedName

data class MissedCallData(
    @SerializedName("recipientId")
    val recipientId: String?,
    @SerializedName("callInitiatorId")
    val callInitiatorId: String?,
    @SerializedName("lang")
    val lang: String?,
    @SerializedName("historyId")
    val historyId: String?,
    @SerializedName("calledAt")
    val calledAt: String?,
    @SerializedName("callInitiatorName")
    val callInitiatorName: String?,
    @SerializedName("noPush")
    val noPush: Boolean?,
    @SerializedName("calledAtTime")
    val calledAtTime: String?,
    @SerializedName("calledAtDate")
    val calledAtDate: String?,
    @SerializedName("groupName")
    val groupName: String?,
    @SerializedName("journalId")
    val journalId: String?
)
