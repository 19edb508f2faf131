/*
 * Feeds translate-text responses into a channel-backed flow: each success sends its translated
 * text into the given ProducerScope, each error is logged and reported through onError without
 * sending anything, and loading states are ignored.
 */
package com.galsavik.jiotranslate.translate.text.contractApis

import com.galsavik.jiotranslate.network.JtResource
import com.galsavik.jiotranslate.network.api.contractApis.model.TranslationRequestUserResponse
import com.galsavik.translation.logger.Logger
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class TranslateTextCollector(
    private val onError: (String) -> Unit,
    private val channelFlowScope: ProducerScope<String>
): FlowCollector<JtResource<TranslationRequestUserResponse>> {
    override suspend fun emit(value: JtResource<TranslationRequestUserResponse>) {
        when(value) {
            is JtResource.Loading -> {}
            is JtResource.Success -> {
                Logger.info("JioTranslationApiImpl", Logger.logInfo("translateText", "Success"))
                // send suspends while the channel's buffer is full and throws if the channel is
                // closed; a null translation is sent as an empty string.
                channelFlowScope.send(value.data.translated_text?:"")
            }
            is JtResource.Error -> {
                Logger.error("JioTranslationApiImpl", Logger.logApiError(
                    "translateText",
                    value.errorCode,
                    value.errorBody))
                onError("Some error occurred while translating")
            }
        }
    }

}
