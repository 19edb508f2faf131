/*
 * Holds the Gson-parsed reply to creating a conversation, with the JSON key "_id" read into id;
 * any key missing from the reply leaves its field null.
 */
package com.galsavik.translation.network.api.chat.model

import com.google.gson.annotations.SerializedName

data class CreateConversationResponse(
    @SerializedName("members") val members: List<MembersInformation>? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("context") val context: String? = null,
    @SerializedName("_id") val id: String? = null,
    @SerializedName("admins") val admins: List<String>? = null,
    @SerializedName("status") val status: String? = null,
)
