/*
 * Gson maps one page of a thread's messages into this class, with total and unread counts.
 */
package com.galsavik.translation.network.api.chat.model

import com.google.gson.annotations.SerializedName

/**
 * The moreAvailable flag tells whether another page exists, and chatMessages is a nullable var.
 */
data class ChatThreadMessagesResponse(

        @SerializedName("totalCount") val totalCount: Int = 0,
        @SerializedName("unreadCount") val unreadCount: Int = 0,
        @SerializedName("moreAvailable") val isMoreAvailable: Boolean = false,
        @SerializedName("messages") var chatMessages: List<ChatMessage>? = null)
