/*
 * Defines the audio-playing state, with the message id, translation text and an optional duration.
 */
package com.galsavik.translation.ui.chat.viewmodel

data class ChatAudioPlaying(val messageId: String, val translationText: String, val duration: String?) :
    ChatAudioPlayState
