/*
 * Describes one chat message as Gson reads it from the server. Each property is bound to a JSON
 * key through @SerializedName, so a Kotlin property can be renamed freely, while editing a key
 * string changes which JSON field fills it.
 */
package com.galsavik.translation.network.api.chat.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Missing keys then
 * keep these defaults: an absent "recipients" gives an empty list, and an absent "_id" gives an
 * empty string.
 */
data class ChatMessage(
    @SerializedName("_id") val messageId: String = "",
    @SerializedName("status") val status: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("createdBy") val senderId: String = "",
    @SerializedName("threadId") val conversationId: String = "",
    @SerializedName("tenantId") val tenantId: String? = null,
    @SerializedName("cOn") val createdOn: String? = null,
    @SerializedName("mOn") val modifiedOn: String? = null,
    @SerializedName("creatorsName") val creatorsName: String? = null,          // optional
    @SerializedName("creatorsLName") val creatorsLName: String? = null,          // optional
    @SerializedName("creatorsEmail") val creatorsEmail: String? = null,          // optional
    @SerializedName("creatorsphoneNo") val creatorPhoneNo: String? = null,          // optional
    @SerializedName("messageComponent") val messageComponent: MessageComponent? = null,
    @SerializedName("systemComponent") val chatSystemComponent: ChatSystemComponent? = null,
    @SerializedName("recipients") val recipients: ArrayList<Recipient> = ArrayList(),
    @SerializedName("jiomeetId") val jioMeetId: String? = null
)
