package app.chat.jobs

import com.galsavik.jiotranslate.translate.text.event.TextToSpeechState

/**
 * States are collected only to drive the flow; every state is dropped.
 */
class TextToSpeechStateCollector {

    // Collected states are not acted upon.
    suspend operator fun invoke(state: TextToSpeechState) {
    }
}
