/*
 * Forwards live speech recognition results as SpeakingInputLanguage events marked as live, each
 * tagged with the api's current speech input language. Errors are only logged and never reach the
 * callback, and loading emissions are ignored.
 */
package com.galsavik.jiotranslate.translate.text.contractApis

import com.galsavik.jiotranslate.network.JtResource
import com.galsavik.jiotranslate.network.api.contractApis.model.SpeechToTextResponse
import com.galsavik.jiotranslate.translate.text.event.SpeakingInputLanguage
import com.galsavik.jiotranslate.translate.text.event.TextTranslationState
import com.galsavik.translation.logger.Logger

import java.math.BigInteger

import kotlinx.coroutines.flow.FlowCollector

internal class StartLiveTranslateCollector(
    private val onTextTranslationState: (TextTranslationState) -> Unit,
    private val api: JioTranslationApiImpl,
) : FlowCollector<JtResource<SpeechToTextResponse>> {
    override suspend fun emit(value: JtResource<SpeechToTextResponse>) {
        when (val response = value) {
            is JtResource.Error -> {
                Logger.error(
                    "JioTranslationApiImpl",
                    Logger.logApiError(
                        "startLiveTranslate",
                        response.errorCode,
                        response.errorBody,
                    ),
                )
            }

            is JtResource.Loading -> {}
            is JtResource.Success -> {
                Logger.info("JioTranslationApiImpl", Logger.logInfo("startLiveTranslate", "Success"))
                // Every success is forwarded, even with no recognized text, in which case
                // speakingText is empty. The duration is always zero here, and inputLanguage is
                // read from the api at emission time, so a change between emissions shows up in
                // later events.
                onTextTranslationState.invoke(
                    SpeakingInputLanguage(
                        speakingText = response.data.recognized_text.orEmpty(),
                        inputLanguage = api.speechInputLang,
                        isLiveTranslation = true,
                        speakingDuration = BigInteger.valueOf(0L),
                    ),
                )
            }
        }
    }
}
