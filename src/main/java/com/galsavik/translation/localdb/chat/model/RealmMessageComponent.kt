package com.galsavik.translation.localdb.chat.model

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

/**
 * The content of a stored chat message; reads its text the way the network MessageComponent does.
 */
class RealmMessageComponent : RealmObject {
    var text: String = ""
    var attachments: RealmList<RealmChatMessageAttachment> = realmListOf()
    var languageSource: String = ""
    var voiceSource: String = ""
    // The message's translation, written beside RealmChatMessage.translatedText for the bubble.
    var translation: String? = null

    // Older voice messages carry "<language>##<text>" in the text field.
    private fun isOldVoiceChatMessage() = text.contains("##")

    fun isChatVoiceMessage() = isOldVoiceChatMessage() || voiceSource.isNotEmpty()

    fun getTranslatedText(): String? = translation

    fun getChatTextMessage(): String =
        if (isOldVoiceChatMessage()) text.split("##").getOrNull(1) ?: "" else text
}
