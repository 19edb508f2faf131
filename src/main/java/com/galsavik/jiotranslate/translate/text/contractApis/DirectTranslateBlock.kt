package com.galsavik.jiotranslate.translate.text.contractApis

import com.galsavik.jiotranslate.network.api.contractApis.model.DirectTranslationRequest
import com.galsavik.jiotranslate.translate.SupportedLanguage

import kotlinx.coroutines.channels.ProducerScope

/**
 * Translates the given text from the source language to the translation language
 *
 * @param api The implementation of the API.
 * @param platform The platform to be used for translation, or null to use the default.
 * @param inputText The text to be translated.
 * @param inputLanguage The source language of the input text.
 * @param translationLanguage The target language for translation.
 * @param onError A callback that returns an error message if translation fails.
 * @param channel The channel that receives the translated text.
 */
internal suspend fun directTranslateBlock(
    api: JioTranslationApiImpl,
    platform: String?,
    inputText: String,
    inputLanguage: SupportedLanguage,
    translationLanguage: SupportedLanguage,
    onError: (String) -> Unit,
    channel: ProducerScope<String>
) {
    // Same null fallback to "google" as the indirect request, but with no intermediate language
    // field.
    val directTranslationRequest = DirectTranslationRequest(
        platform ?: "google",
        inputText,
        inputLanguage.jioTranslateWebName,
        translationLanguage.jioTranslateWebName
    )

    // The collector sends text to the channel but never closes it, so the awaiting producer keeps
    // waiting after success.
    api.jioTranslateRepository.directTranslate(directTranslationRequest)
        .collect(
            DirectTranslateCollector(
                onError,
                channel
            )
        )
}
