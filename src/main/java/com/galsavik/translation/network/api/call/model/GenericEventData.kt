/*
 * Only eventType is required when built in Kotlin. Every other field defaults to null, so callers
 * set just the fields their event type uses.
 */
package com.galsavik.translation.network.api.call.model

import com.google.gson.annotations.SerializedName

data class GenericEventData(
    @SerializedName("eventType")
    val eventType: String,
    @SerializedName("userIds")
    val userIds: List<String>? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("ownId")
    val ownId: String? = null,
    @SerializedName("historyId")
    val historyId: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("language")
    val language: String? = null,
    @SerializedName("gender")
    val gender: String? = null,
)
