package com.galsavik.jiotranslate.translate.text.contractApis

import com.galsavik.jiotranslate.translate.SupportedLanguage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Translates the given text from the source language to the translation language.
 *
 * @param inputText The text to be translated.
 * @param inputLanguage The source language of the input text.
 * @param translationLanguage The target language for translation.
 * @param isIndirectTranslation Whether the indirect translation request is used instead of the direct one.
 * @param api The [JioTranslationApiImpl] whose repository and coroutine scope are used.
 * @param platform The platform to be used for translation, or null to use the default.
 * @param onError A callback that returns an error message if translation fails.
 *
 * The translated text is sent to this channel.
 */
internal suspend fun ProducerScope<String>.translateTextBlock(
    inputText: String,
    inputLanguage: SupportedLanguage,
    translationLanguage: SupportedLanguage,
    isIndirectTranslation: Boolean,
    api: JioTranslationApiImpl,
    platform: String?,
    onError: (String) -> Unit
) {
    // Empty input sends nothing and returns without awaiting or closing the channel.
    if (inputText.isEmpty()) return

    // If input and translation language are same, return the input text.
    if (inputLanguage.languageCode == translationLanguage.languageCode) {
        // Same language codes skip the network call entirely; the input is echoed unchanged.
        send(inputText)
        close() // Close the channel after sending the input text.
        return
    }

    if (isIndirectTranslation) {
        // The launched job belongs to the api's scope, not this producer, so cancelling the
        // producer does not cancel it.
        api.coroutineScope.launch(Dispatchers.IO)
        {
            indirectTranslateBlock(api, platform, inputText, inputLanguage, translationLanguage, onError,this@translateTextBlock)
        }
    } else {
        api.coroutineScope.launch(Dispatchers.IO)
        {
            directTranslateBlock(api, platform, inputText, inputLanguage, translationLanguage, onError,this@translateTextBlock) // Direct translate when indirect translation is disabled.
        }
    }
    // Suspends until the channel is closed or the producer is cancelled; without it the producer
    // would finish before the launched job sends anything.
    awaitClose()
}
