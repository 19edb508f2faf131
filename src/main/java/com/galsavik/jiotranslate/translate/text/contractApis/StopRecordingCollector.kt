/*
 * Reports the final speech-to-text result after recording stops, as either a TextTranslationError
 * or a non-live SpeakingInputLanguage event. Unlike the live collector, both transport errors and
 * empty recognitions reach the callback as errors. Each Error or Success emission therefore yields
 * exactly one callback, while Loading yields none.
 */
package com.galsavik.jiotranslate.translate.text.contractApis

import com.galsavik.jiotranslate.network.JtResource
import com.galsavik.jiotranslate.network.api.contractApis.model.SpeechToTextResponse
import com.galsavik.jiotranslate.translate.text.event.SpeakingInputLanguage
import com.galsavik.jiotranslate.translate.text.event.TextTranslationError
import com.galsavik.jiotranslate.translate.text.event.TextTranslationState
import com.galsavik.translation.logger.Logger

import java.math.BigInteger
import java.net.SocketTimeoutException

import kotlinx.coroutines.flow.FlowCollector

internal class StopRecordingCollector(private val onTextTranslationState: (TextTranslationState) -> Unit, private val api: JioTranslationApiImpl) : FlowCollector<JtResource<SpeechToTextResponse>> {
    override suspend fun emit(value: JtResource<SpeechToTextResponse>) {
        when (val response = value) {
            is JtResource.Error -> {
                Logger.error(
                    "JioTranslationApiImpl",
                    Logger.logApiError(
                        "stopRecording",
                        response.errorCode,
                        response.errorBody,
                    ),
                )
                onTextTranslationState.invoke(
                    if (response.error is SocketTimeoutException) {
                        TextTranslationError(
                            "Connection timeout. Please try again",
                        )
                    } else {
                        TextTranslationError(
                            "Sorry, unable to translate. Please ensure clear audio and speak in your chosen language",
                        )
                    },
                )
            }

            is JtResource.Loading -> {}
            is JtResource.Success -> {
                Logger.info("JioTranslationApiImpl", Logger.logInfo("stopRecording", "Success"))
                onTextTranslationState.invoke(
                    if (response.data.recognized_text.isNullOrEmpty()) {
                        TextTranslationError(
                            "Sorry, unable to translate. Please ensure clear audio and speak in your chosen language",
                        )
                    } else {
                        // speakingDuration is fixed at zero and inputLanguage comes from the api's
                        // current value. This matches the live collector except for the
                        // isLiveTranslation flag, which lets the consumer tell final results from
                        // live ones.
                        SpeakingInputLanguage(
                            speakingText = response.data.recognized_text.orEmpty(),
                            inputLanguage = api.speechInputLang,
                            isLiveTranslation = false,
                            speakingDuration = BigInteger.valueOf(0L),
                        )
                    },
                )
            }
        }
    }
}
