/*
 * Holds the payload of a call-accept request, with each property mapped to its same-named JSON key
 * through SerializedName.
 */
package com.galsavik.translation.network.api.call.model

import com.google.gson.annotations.SerializedName

data class CallAcceptData(
    @SerializedName("userIds") val userIds: List<String>,
    @SerializedName("userId") val userId: String,
    @SerializedName("status") val status: String,
    @SerializedName("historyId") val historyId: String
)
