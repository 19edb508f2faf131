/*
 * Maps each result of the language-detection flow onto a DetectLanguageState for the callback,
 * logging both errors and successes. Loading emissions are dropped.
 */
package com.galsavik.jiotranslate.translate.text.contractApis

import com.galsavik.jiotranslate.network.JtResource
import com.galsavik.jiotranslate.network.api.contractApis.model.DetectLanguageResponse
import com.galsavik.jiotranslate.translate.text.model.DetectLanguageError
import com.galsavik.jiotranslate.translate.text.model.DetectLanguageState
import com.galsavik.jiotranslate.translate.text.model.DetectLanguageSuccess
import com.galsavik.translation.logger.Logger

import kotlinx.coroutines.flow.FlowCollector

internal class DetectLanguageCollector(
    private val detectLanguageState: (DetectLanguageState) -> Unit,
) : FlowCollector<JtResource<DetectLanguageResponse>> {
    override suspend fun emit(value: JtResource<DetectLanguageResponse>) {
        when (val response = value) {
            is JtResource.Error -> {
                Logger.error(
                    "JioTranslationApiImpl",
                    Logger.logApiError("detectLanguage", response.errorCode, response.errorBody),
                )
                // The error code and body go only to the log. The callback always receives the
                // same fixed message, so callers cannot tell failure causes apart.
                detectLanguageState.invoke(
                    DetectLanguageError("Unable to detect language"),
                )
            }

            JtResource.Loading -> {}
            is JtResource.Success -> {
                Logger.info("JioTranslationApiImpl", Logger.logInfo("detectLanguage", "Success"))
                // No isFailed check is made here, so every success is reported as detected, and
                // the response's language and code values pass through unchanged.
                detectLanguageState.invoke(
                    DetectLanguageSuccess(
                        language = response.data.detectedLanguage,
                        languageCode = response.data.detectedLanguageCode,
                    ),
                )
            }
        }
    }
}
