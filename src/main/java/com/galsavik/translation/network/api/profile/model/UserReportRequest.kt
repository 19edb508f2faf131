/*
 * Gson body for a user report: an integer star value plus five text fields, each nullable with a
 * null default.
 */
package com.galsavik.translation.network.api.profile.model

import com.google.gson.annotations.SerializedName

data class UserReportRequest(
    @SerializedName("star") val star: Int? = null,
    @SerializedName("client") val client: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("userName") val userName: String? = null,
    @SerializedName("roomId") val roomId: String? = null,
    @SerializedName("timestamp") val timestamp: String? = null
)
