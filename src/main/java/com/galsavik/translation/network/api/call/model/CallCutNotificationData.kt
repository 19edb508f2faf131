/*
 * Holds the payload of a call-cut notification, filled by Gson from the JSON keys named in each
 * annotation.
 */
package com.galsavik.translation.network.api.call.model

import com.google.gson.annotations.SerializedName

/**
 * Both a userIds list and a single userId are carried side by side.
 */
data class CallCutNotificationData(
    @SerializedName("eventType")
    val eventType: String,

    @SerializedName("userIds")
    val userIds: List<String>,

    @SerializedName("userId")
    val userId: String,

    @SerializedName("ownId")
    val ownId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("phoneNo")
    val phoneNo: String,
    @SerializedName("historyId")
    val historyId: String
)
