/*
 * Gson turns this class into the request body for creating a conversation.
 */
package com.galsavik.translation.network.api.chat.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, and Gson leaves null fields out of its JSON by default.
 */
data class CreateConversationRequest(

        @SerializedName("members") val members: List<String>? = null,
        @SerializedName("context") val context: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("admins") val admins: List<String>? = null)
