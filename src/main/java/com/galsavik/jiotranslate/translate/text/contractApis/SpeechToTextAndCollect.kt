/*
 * Sends recorded audio, passed as speechText, to the repository's speech-to-text call and hands
 * every response emission to a StopRecordingCollector built with the caller's callback and this
 * API instance.
 */
package com.galsavik.jiotranslate.translate.text.contractApis

import com.galsavik.jiotranslate.network.api.contractApis.model.Audio
import com.galsavik.jiotranslate.network.api.contractApis.model.Config
import com.galsavik.jiotranslate.network.api.contractApis.model.SpeechToTextRequest
import com.galsavik.jiotranslate.translate.text.event.TextTranslationState

internal suspend fun JioTranslationApiImpl.speechToTextAndCollect(
    platform: String,
    speechText: String,
    onTextTranslationState: (TextTranslationState) -> Unit
) {

    jioTranslateRepository.speechToText(
            SpeechToTextRequest(
                platform = platform,
                config = Config(encoding = "LINEAR16", sampleRateHertz = 16000, language = speechInputLang?.jioTranslateWebName?: ""),
                audio = Audio(content = speechText),
                duration = recordingDuration?.toInt()
            )
        )
        .collect(StopRecordingCollector(onTextTranslationState = onTextTranslationState, api = this))
}
