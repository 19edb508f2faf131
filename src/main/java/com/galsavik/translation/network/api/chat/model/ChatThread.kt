/*
 * Gson maps each chat thread from the API into this class, holding its members, admin ids, status,
 * counters, flags and an optional last message.
 */
package com.galsavik.translation.network.api.chat.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key _id fills threadId, and every other property is matched by its Kotlin name, so
 * renaming one stops it from being read.
 */
data class ChatThread(@SerializedName("_id") val threadId: String,
                      val createdBy: String,
                      val name: String,
                      val context: String? = null,
                      val members: List<ChatMember>,
                      val admins: List<String>,
                      val status: String,
                      val isRestrictedChat: Boolean,
                      val numberOfAttachments: Int,
                      val cOn: String,
                      val mOn: String,
                      val __v: Int,
                      val lastMessageId: String,
                      val unreadCount: Int,
                      val lastMessage: LastMessage? = null,
                      val isFavourite: Boolean,
                      val tag: String)
