/*
 * Routes each JtResource from the transliterateText flow: errors are logged and reported through
 * onError, Loading is ignored, and a Success passes its transliterated text to
 * onTransliteratedText.
 */
package com.galsavik.jiotranslate.translate.text.contractApis

import com.galsavik.jiotranslate.network.JtResource
import com.galsavik.jiotranslate.network.api.contractApis.model.TransliterateTextResponse
import com.galsavik.translation.logger.Logger

import kotlinx.coroutines.flow.FlowCollector

/**
 * A FlowCollector that handles JtResource and processes the response of transliterateText.
 */
class TransliterateTextCollector(
    private val onError: (String) -> Unit,
    private val onTransliteratedText: (String) -> Unit
) :
    FlowCollector<JtResource<TransliterateTextResponse>> {

    override suspend fun emit(value: JtResource<TransliterateTextResponse>) {
        when (value) {
            is JtResource.Error -> {
                Logger.error(
                    "JioTranslationApiImpl",
                    Logger.logApiError(
                        "transliterateText",
                        value.errorCode,
                        value.errorBody
                    )
                )
                // When errorBody is null, onError receives an empty string, whereas
                // DirectTranslateCollector passes a fixed message instead.
                onError(value.errorBody ?: "")
            }
            // This branch matches by equality rather than by type, so it relies on Loading being a
            // single object.
            JtResource.Loading -> {
                // Nothing to do while loading.
            }

            is JtResource.Success -> {
                Logger.info(
                    "JioTranslationApiImpl",
                    Logger.logInfo("transliterateText", "Success")
                )
                // The result goes to a callback rather than to a channel, so this collector sends
                // on no channel.
                onTransliteratedText(value.data.transliteratedText)
            }
        }
    }
}
