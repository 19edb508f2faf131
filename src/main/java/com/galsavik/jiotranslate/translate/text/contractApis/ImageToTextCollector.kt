/*
 * Converts the image-to-text flow's results into ImageToTextState values for the callback.
 * Transport errors get a fixed user-facing message. A success is split by isFailed into either an
 * error carrying the service's reason and detected language code, or a success wrapping the
 * description text and locale.
 */
package com.galsavik.jiotranslate.translate.text.contractApis

import com.galsavik.jiotranslate.network.JtResource
import com.galsavik.jiotranslate.network.api.contractApis.model.ImageToTextResponse
import com.galsavik.jiotranslate.translate.text.model.ImageToText
import com.galsavik.jiotranslate.translate.text.model.ImageToTextError
import com.galsavik.jiotranslate.translate.text.model.ImageToTextState
import com.galsavik.jiotranslate.translate.text.model.ImageToTextSuccess
import com.galsavik.translation.logger.Logger

import kotlinx.coroutines.flow.FlowCollector

internal class ImageToTextCollector(
    private val imageToTextState: (ImageToTextState) -> Unit,
) : FlowCollector<JtResource<ImageToTextResponse>> {
    override suspend fun emit(value: JtResource<ImageToTextResponse>) {
        when (val response = value) {
            is JtResource.Error -> {
                Logger.error(
                    "JioTranslationApiImpl",
                    Logger.logApiError("imageToText", response.errorCode, response.errorBody),
                )
                imageToTextState.invoke(
                    ImageToTextError("No text found. Please ensure the image contains clear, readable text in a single selected language."),
                )
            }

            JtResource.Loading -> {}
            is JtResource.Success -> {
                Logger.info("JioTranslationApiImpl", Logger.logInfo("imageToText", "Success"))
                // A null description or locale becomes an empty string, so a response that is not
                // failed but has no description still reports success with empty text. The error
                // branch passes detectedLanguageCode, not locale.
                imageToTextState.invoke(if (response.data.isFailed()) ImageToTextError(response.data.reason.orEmpty(), response.data.detectedLanguageCode) else ImageToTextSuccess(imageToText = ImageToText(text = response.data.description.orEmpty(), languageDetected = response.data.locale.orEmpty())))
            }
        }
    }
}
