/*
 * Turns a server thread and its preview into display values. Most of them are fields fixed at
 * construction, while the id and the unread count are getters that read the thread each time they
 * are used.
 */
package com.galsavik.translation.ui.chatthread.uihelper

import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.network.api.chat.model.ChatMember
import com.galsavik.translation.network.api.chat.model.ChatThread
import com.galsavik.translation.util.HelperClass
import com.galsavik.translation.util.HelperClass.getFullName

/**
 * One row of the thread list, worked out from the server's thread once so the list does not
 * recompute names and times while it scrolls. "Other" members are every member but the signed-in
 * user ([myUserId]); a one-to-one thread is titled and pictured after the other member.
 */
data class ChatThreadInfo(
    val chatThread: ChatThread,
    val lastMessageInfo: LastMessageInfo?,
    val myUserId: String = JioTranslationUiKit.preferencesModule.jtPreferenceHelper.getUserId()
) {
    val threadId: String get() = chatThread.threadId

    /**
     * Null members give an empty list. If the signed-in user and one other person are members,
     * this holds just that person; with two or more others, singleOrNull below yields null.
     */
    val otherUsers: List<ChatMember> = chatThread.members.orEmpty().filter { it.userId != myUserId }

    val otherUserIds: List<String> = otherUsers.map { it.userId }

    /** The other member's full name in a one-to-one thread, else the thread's own name. */
    val title: String = otherUsers.singleOrNull()?.getFullName()?.takeIf { it.isNotBlank() }
        ?: chatThread.name.orEmpty()

    val name: String get() = title

    val counterPartName: String get() = title

    /**
     * A group, or a thread with no other member, gets an empty string. An empty stored picture
     * falls back to the URL built from the member's user id.
     */
    val profilePicUrl: String = otherUsers.singleOrNull()?.let { member ->
        member.imageMeta?.profilePic?.takeIf { it.isNotEmpty() } ?: HelperClass.getProfilePicUrl(member.userId)
    } ?: ""

    val counterPartProfilePic: String get() = profilePicUrl

    /** Epoch millis of the last message, or of the thread's last change when it has none; null if unknown. */
    val lastMessageTime: Long? = (chatThread.lastMessage?.cOn ?: chatThread.mOn)
        ?.let { HelperClass.getEpochTime(it) }?.takeIf { it > 0L }

    /**
     * This uses the same timestamp choice as lastMessageTime but skips the positive check, so it
     * can be non-null while lastMessageTime is null.
     */
    val time: String? = (chatThread.lastMessage?.cOn ?: chatThread.mOn)?.let { HelperClass.getFormattedTime(it) }

    /** Messages of this thread the user has not read yet; the server counts them per recipient. */
    val unreadCount: Int get() = chatThread.unreadCount
}
