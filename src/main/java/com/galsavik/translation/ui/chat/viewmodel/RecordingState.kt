/*
 * Defines the voice chat recording state, which carries the recording duration as text.
 */
package com.galsavik.translation.ui.chat.viewmodel

data class RecordingState(val recordingDuration: String) : VoiceChatState
