/*
 * Turns each state of the indirect batch-translation response flow into two callbacks: a success
 * forwards its list of translated strings to onTranslatedText, an error is logged under the
 * indirectBatchTranslate tag and reported through onError, and loading states are dropped.
 */
package com.galsavik.jiotranslate.translate.text.contractApis

import com.galsavik.jiotranslate.network.JtResource
import com.galsavik.jiotranslate.network.api.contractApis.model.BatchTranslationResponse
import com.galsavik.translation.logger.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class IndirectBatchTranslateCollector(
    private val onTranslatedText: (List<String>) -> Unit,
    private val onError: (String) -> Unit
): FlowCollector<JtResource<BatchTranslationResponse>> {
    override suspend fun emit(value: JtResource<BatchTranslationResponse>) {
        when(value) {
            is JtResource.Loading -> {}
            is JtResource.Success -> {
                Logger.info("JioTranslationApiImpl", Logger.logInfo("indirectBatchTranslate", "Success"))
                value.data.translatedText?.let {
                    onTranslatedText(it)
                }
            }
            is JtResource.Error -> {
                Logger.error("JioTranslationApiImpl", Logger.logApiError(
                    "indirectBatchTranslate",
                    value.errorCode,
                    value.errorBody))
                // Callers get only this fixed message; the error code and body reach the log and
                // nowhere else.
                onError("Some error occurred while translating")
            }

        }
    }

}
