/*
 * Data holder for one message of a thread, with its creator, unread count, recipients and content,
 * split into message and system components.
 */
package com.galsavik.translation.network.api.chat.model

data class LastMessage(
    val _id: String,
    val createdBy: String,
    val creatorsName: String,
    val creatorsLName: String,
    val threadId: String,
    val status: String,
    val unreadCount: Int,
    val type: String,
    val messageComponent: MessageComponent,
    val recipients: List<Recipient>,
    val systemComponent: SystemComponent,
    val cOn: String,
    val mOn: String,
    val __v: Int
)
