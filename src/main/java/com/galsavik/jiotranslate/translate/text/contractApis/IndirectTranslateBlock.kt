package com.galsavik.jiotranslate.translate.text.contractApis

import com.galsavik.jiotranslate.network.api.contractApis.model.IndirectTranslationRequest
import com.galsavik.jiotranslate.translate.SupportedLanguage

import kotlinx.coroutines.channels.ProducerScope

/**
 * Translates the given text from an input language to a target translation language
 * using an indirect translation API.
 *
 * This function sends the translation request to the repository and collects the
 * result, sending the translated text to the channel or invoking the error callback.
 *
 * @param api The [JioTranslationApiImpl] whose repository handles the translation request.
 * @param platform The platform to be used for the translation request. If `null`, Google will be used as the default.
 * @param inputText The text that needs to be translated.
 * @param inputLanguage The language in which the input text is written.
 * @param translationLanguage The target language for the translation.
 * @param onError A callback function that will be invoked with an error message if the translation fails.
 * @param channel The channel that receives the translated text.
 */
internal suspend fun indirectTranslateBlock(
    api: JioTranslationApiImpl,
    platform: String?,
    inputText: String,
    inputLanguage: SupportedLanguage,
    translationLanguage: SupportedLanguage,
    onError: (String) -> Unit,
    channel: ProducerScope<String>
) {
    // The platform falls back to "google" when null. "English" is passed as the third field,
    // between the text and the source language.
    val indirectTranslationRequest = IndirectTranslationRequest(
        platform ?: "google",
        inputText,
        "English",
        inputLanguage.jioTranslateWebName,
        translationLanguage.jioTranslateWebName
    )

    // Perform the indirect translation and handle the response
    api.jioTranslateRepository.indirectTranslate(indirectTranslationRequest)
        .collect(
            TranslateTextCollector(
                onError,
                channel
            )
        )
}
