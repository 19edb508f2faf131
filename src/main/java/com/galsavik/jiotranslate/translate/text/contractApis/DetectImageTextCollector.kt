/*
 * Turns each result of the image-text detection flow into a DetectImageTextState and passes it to
 * the callback. Transport errors and responses the service marks as failed both become
 * DetectImageTextError. A success that is not failed carries the response, description and locale.
 * Loading emissions produce nothing.
 */
package com.galsavik.jiotranslate.translate.text.contractApis

import com.galsavik.jiotranslate.network.JtResource
import com.galsavik.jiotranslate.network.api.contractApis.model.DetectImageTextResponse
import com.galsavik.jiotranslate.translate.text.model.DetectImageTextError
import com.galsavik.jiotranslate.translate.text.model.DetectImageTextState
import com.galsavik.jiotranslate.translate.text.model.DetectImageTextSuccess
import com.galsavik.translation.logger.Logger

import kotlinx.coroutines.flow.FlowCollector

internal class DetectImageTextCollector(
    private val detectImageTextState: (DetectImageTextState) -> Unit,
) : FlowCollector<JtResource<DetectImageTextResponse>> {
    override suspend fun emit(value: JtResource<DetectImageTextResponse>) {
        when (val response = value) {
            is JtResource.Error -> {
                Logger.error(
                    "JioTranslationApiImpl",
                    Logger.logApiError("detectImageText", response.errorCode, response.errorBody),
                )
                // The error message is the raw error body, or an empty string when the body is
                // null. No locale is passed here, unlike the failed-response path below.
                detectImageTextState.invoke(
                    DetectImageTextError(
                        response.errorBody.orEmpty(),
                    ),
                )
            }

            // Loading is ignored, so the callback fires only for Error or Success emissions.
            JtResource.Loading -> {}
            is JtResource.Success -> {
                Logger.info("JioTranslationApiImpl", Logger.logInfo("imageToText", "Success"))
                // A transport-level success can still be a service-level failure, and isFailed
                // decides which branch reports it.
                if (!response.data.isFailed()) {
                    detectImageTextState.invoke(
                        DetectImageTextSuccess(
                            response.data.response,
                            response.data.description,
                            response.data.locale,
                        )
                    )
                } else {
                    detectImageTextState.invoke(
                        queryDetectImageTextError(
                            response.data.reason,
                            response.data.locale,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Defaults the reason to empty text, so a null reason with locale "en" yields an error with an
     * empty message and locale "en".
     */
    private fun queryDetectImageTextError(
        reason: String?,
        locale: String?,
    ): DetectImageTextError =
        DetectImageTextError(
            reason.orEmpty(),
            locale,
        )
}
