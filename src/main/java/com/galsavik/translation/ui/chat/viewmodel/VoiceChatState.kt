package com.galsavik.translation.ui.chat.viewmodel

/**
 * Where the chat's voice-message recorder is: idle, recording or processing the recording.
 */
sealed interface VoiceChatState
