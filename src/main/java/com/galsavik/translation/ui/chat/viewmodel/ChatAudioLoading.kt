/*
 * Defines the audio state for one message, by id, while its audio loads.
 */
package com.galsavik.translation.ui.chat.viewmodel

data class ChatAudioLoading(val messageId: String) : ChatAudioPlayState
