/*
 * Holds one event payload whose properties map to JSON keys through Gson's SerializedName; only
 * eventType, historyId and userIds have non-null types.
 */
package com.galsavik.translation.network.api.call.model

import com.google.gson.annotations.SerializedName

/**
 * Only gender has a default value, so Kotlin callers may leave it out.
 */
data class GenericEventReceivedData(
    @SerializedName("eventType") val eventType: String,
    @SerializedName("historyId") val historyId: String,
    @SerializedName("name") val name: String?,
    @SerializedName("ownId") val ownId: String?,
    @SerializedName("phoneNo") val phoneNo: String?,
    @SerializedName("userId") val userId: String?,
    @SerializedName("userIds") val userIds: List<String>,
    @SerializedName("message") val message: String?,
    @SerializedName("language") val language: String?,
    @SerializedName("gender") val gender: String? = null,
)
