/*
 * Gson-mapped call record whose fields all default to null; start and end times stay strings, and
 * callDuration is a nullable Int.
 */
package com.galsavik.translation.network.api.chat.model

import com.google.gson.annotations.SerializedName

data class CallDetails(
    @SerializedName("historyId") val historyId: String? = null,
    @SerializedName("startTime") val startTime: String? = null,
    @SerializedName("endTime") val endTime: String? = null,
    @SerializedName("callDuration") val callDuration: Int? = null,
    @SerializedName("callerId") val callerId: String? = null
)
