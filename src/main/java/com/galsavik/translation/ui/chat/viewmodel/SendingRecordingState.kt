package com.galsavik.translation.ui.chat.viewmodel

import com.galsavik.jiotranslate.translate.text.event.SpeakingInputLanguage

/**
 * A finished recording waiting to be sent, deleted or played back. speakingInputLanguage is the
 * SDK's recognition result that every action hands back; playDurationProgress is already formatted
 * for display and blocksInProgress (0 to 3) is how many wave blocks the playback has passed.
 */
data class SendingRecordingState(
    val speakingInputLanguage: SpeakingInputLanguage,
    val isPlaying: Boolean = false,
    val playDurationProgress: String = "",
    val blocksInProgress: Int = -1,
) : VoiceChatState
