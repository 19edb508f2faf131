/*
 * Builds an image-text detection request from the Base64 image and sends it through the repository
 * held by the api. Each emitted result goes to a DetectImageTextCollector, which reports state
 * through the callback.
 */
package com.galsavik.jiotranslate.translate.text.contractApis

import com.galsavik.jiotranslate.network.api.contractApis.model.DetectImageTextRequest
import com.galsavik.jiotranslate.network.api.contractApis.model.ImageContent
import com.galsavik.jiotranslate.translate.text.model.DetectImageTextState

internal class DetectImageTextAction(
    private val imageBase64: String,
    private val api: JioTranslationApiImpl,
    private val detectImageTextState: (DetectImageTextState) -> Unit,
) {
    suspend fun execute() {
        val imageContent = ImageContent(imageBase64)
        val request = DetectImageTextRequest(
            true,
            imageContent
        )
        // collect suspends until the repository's flow completes, so execute returns only after
        // every emission has been passed to the callback, and it must run inside a coroutine.
        api.jioTranslateRepository
            .detectImageText(request)
            .collect(
                DetectImageTextCollector(detectImageTextState),
            )
    }
}
