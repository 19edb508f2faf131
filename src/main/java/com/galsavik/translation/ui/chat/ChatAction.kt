/*
 * Defines the bottom bar's two toggles, which ChatViewModel.handleChatAction reads, and the copy
 * action for one chat message.
 */
package com.galsavik.translation.ui.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.galsavik.translation.localdb.chat.model.RealmChatMessage

/** Taps of the chat's bottom bar that switch between the voice button and the text field. */
enum class ChatAction { StartTextChatTap, RecordMessageTap }

/** Puts what the message shows on the clipboard: its translation when that is shown, else its text. */
fun copyToClipboard(context: Context, message: RealmChatMessage) {
    // An incoming message showing its translation copies the translation. Any other message copies
    // its text, or an empty string when it has no component.
    val text = message.translatedText?.takeIf { message.showTranslated }
        ?: message.messageComponent?.getChatTextMessage().orEmpty()
    context.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText("message", text))
}
