/*
 * Holds the system part of a chat message, filled from the "systemComponent" key of ChatMessage.
 */
package com.galsavik.translation.network.api.chat.model

import com.google.gson.annotations.SerializedName

/**
 * Absent "usersAdded" or "usersRemoved" keys leave empty lists, while message and callDetails stay
 * null.
 */
data class ChatSystemComponent(
    @SerializedName("message") val systemComponentMessage: String? = null,
    @SerializedName("usersAdded") val userAdded: List<UserAddedOrRemoved> = emptyList(),
    @SerializedName("usersRemoved")  val userRemoved: List<UserAddedOrRemoved> = emptyList(),
    @SerializedName("callDetails")  val callDetails: CallDetails? = null,
)
