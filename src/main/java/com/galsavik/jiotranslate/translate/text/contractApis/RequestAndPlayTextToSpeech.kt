/*
 * Requests synthesized speech for a text from the repository and plays it, reporting each step
 * through onTextToSpeechState. Loading emissions map to a loading state. A success decodes the
 * Base64 audio, announces a started state with the bytes and their duration, and then plays them,
 * reporting success once playback's callback fires. An error is logged and reported with a fixed
 * message.
 */
package com.galsavik.jiotranslate.translate.text.contractApis

import com.galsavik.jiotranslate.TranslationEngine
import com.galsavik.jiotranslate.network.JtResource
import com.galsavik.jiotranslate.network.api.contractApis.model.AudioConfigTTS
import com.galsavik.jiotranslate.network.api.contractApis.model.Input
import com.galsavik.jiotranslate.network.api.contractApis.model.TextToSpeechRequest
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.jiotranslate.translate.extension.getAudioDurationInSeconds
import com.galsavik.jiotranslate.translate.text.event.SpeechInfo
import com.galsavik.jiotranslate.translate.text.event.TexToSpeechSuccess
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechError
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechLoading
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechStarted
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechState
import com.galsavik.jiotranslate.translate.text.googleapi.AudioPlayerManager
import com.galsavik.translation.logger.Logger
import java.util.Base64

/**
 * Performs text to speech conversion facility
 *
 * @param text language string that must be convert to speech
 * @param onTextToSpeechState The callback to perform specific function according to text to speech transaction
 */
internal suspend fun JioTranslationApiImpl.requestAndPlayTextToSpeech(
    platform: String?,
    text: String,
    textSupportedLanguage: SupportedLanguage,
    isFemale: Boolean,
    onTextToSpeechState: (TextToSpeechState) -> Unit
) {

    // When no platform is given, the request uses the Google API engine's platform. It always asks
    // for LINEAR16 audio and maps isFemale to a gender string.
    jioTranslateRepository
        .textToSpeech(
            TextToSpeechRequest(
                platform = platform?: TranslationEngine.GoogleApi.platform,
                input = Input(text = text),
                language = textSupportedLanguage.jioTranslateWebName,
                audioConfig = AudioConfigTTS(encoding = "LINEAR16"),
                gender = if(isFemale) "female" else "male"
            )
        ).collect {
            // collect suspends the caller until the repository flow completes, so this function
            // returns only after the last emission is handled.
            when(it) {
                is JtResource.Loading -> {
                    onTextToSpeechState(TextToSpeechLoading)
                }

                is JtResource.Success -> {
                    Logger.info("JioTranslationApiImpl", Logger.logInfo("textToSpeech", "Success"))
                    // Base64.getDecoder uses the basic alphabet and throws
                    // IllegalArgumentException on malformed content, which would propagate out of
                    // collect.
                    val decodeToBytes = Base64.getDecoder().decode(it.data.audioContent)
                    // The started state goes out before playback begins, so listeners get the
                    // bytes and duration first.
                    onTextToSpeechState(TextToSpeechStarted(SpeechInfo(decodeToBytes, decodeToBytes.getAudioDurationInSeconds())))
                    AudioPlayerManager.playAudioBytes(decodeToBytes) {
                        onTextToSpeechState(TexToSpeechSuccess)
                    }

                }

                is JtResource.Error -> {
                    Logger.error(
                        "JioTranslationApiImpl",
                        Logger.logApiError(
                            "textToSpeech",
                            it.errorCode,
                            it.errorBody
                        )
                    )
                    onTextToSpeechState(TextToSpeechError("Error while playing. Please try again"))
                }
            }
        }
}
