/*
 * Acts as a suspending handler for text-to-speech states, for flows whose states need no handling.
 */
package app.translate.jobs

import com.galsavik.jiotranslate.translate.text.event.TextToSpeechState

internal class EmptyTextToSpeechCollector : suspend (TextToSpeechState) -> Unit {
    // Collected states are ignored.
    override suspend fun invoke(state: TextToSpeechState) {
    }
}
