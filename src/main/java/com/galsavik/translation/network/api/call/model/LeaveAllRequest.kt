/*
 * Pairs each field of a leave request with the JSON key Gson reads and writes for it.
 */
package com.galsavik.translation.network.api.call.model

import com.google.gson.annotations.SerializedName

data class LeaveAllRequest(
    @SerializedName("flow"         ) val flow         : String,
    @SerializedName("autoDisconnect") val autoDisconnect : Boolean,
    @SerializedName("historyId"    ) val historyId    : String,
    @SerializedName("roomID"       ) val roomID       : String,
    @SerializedName("roomKey"      ) val roomKey      : String?,
)
