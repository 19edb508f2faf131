package com.galsavik.jiotranslate.translate.text.contractApis

import com.galsavik.jiotranslate.network.JtResource
import com.galsavik.jiotranslate.network.api.contractApis.model.TranslationRequestUserResponse
import com.galsavik.translation.logger.Logger

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * A FlowCollector that handles JtResource and processes the response of directTranslate.
 *
 * @property onError A callback that returns an error message if translation fails.
 * @property channel The channel that receives the translated text.
 */
class DirectTranslateCollector(
    private val onError: (String) -> Unit,
    private val channel: ProducerScope<String>
) : FlowCollector<JtResource<TranslationRequestUserResponse>> {

    /**
     * Loading emissions are ignored. Error and Success are the only states that produce output.
     */
    override suspend fun emit(value: JtResource<TranslationRequestUserResponse>) {
        when (value) {
            is JtResource.Error -> {
                // The log tag names the API implementation class, so these entries group with its
                // other logs.
                Logger.error(
                    "JioTranslationApiImpl",
                    Logger.logApiError("directTranslate", value.errorCode, value.errorBody)
                )
                // The caller gets a fixed generic message. The error code and body go only to the
                // log.
                onError("Some error occurred while translating")
            }
            is JtResource.Loading -> {
                // Nothing to do while loading.
            }
            is JtResource.Success -> {
                Logger.info(
                    "JioTranslationApiImpl",
                    Logger.logInfo("directTranslate", "Success")
                )
                // A null translated_text still sends an empty string, so a success always delivers
                // exactly one value.
                value.data.translated_text?.let {
                    channel.send(it)
                } ?: kotlin.run {
                    channel.send("")
                }
            }
        }
    }
}
