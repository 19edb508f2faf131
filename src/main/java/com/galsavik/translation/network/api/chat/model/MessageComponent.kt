/*
 * Gson model of a chat message body whose helpers find the language code and display text for both
 * the older combined-text voice format and the textVoice one.
 */
package com.galsavik.translation.network.api.chat.model

import com.google.gson.annotations.SerializedName

data class MessageComponent(
    @SerializedName("text") val text: String? =null,
    @SerializedName("attachments") val attachments: List<Attachments>? = emptyList(),
    @SerializedName("textSource")val languageSource: String? = null,
    @SerializedName("textVoice")val voiceSource: String? = null,
) {
    // Older voice messages carry "<language>##<text>" in the text field
    private fun isOldVoiceChatMessage() = text?.contains("##") == true

    fun isChatVoiceMessage() =
        isOldVoiceChatMessage() || !voiceSource.isNullOrEmpty()

    fun getChatMessageLanguageCode() =
        if (isOldVoiceChatMessage()) {
            // For "en##hello" this yields "en"; otherwise the result is textSource, which may be
            // null.
            text?.split("##")?.firstOrNull()
        } else {
            languageSource
            }

    fun getChatTextMessage() =
        if (isChatVoiceMessage()) {
            if (isOldVoiceChatMessage()) {
                // Index 1 is the part between the first and second "##", so "en##a##b" gives "a"
                // and "en##" gives an empty string.
                text?.split("##")?.getOrNull(1) ?: ""
            } else {
                text ?: ""
            }
        } else {
            text ?: ""
        }
}
