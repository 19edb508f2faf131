package com.galsavik.jiotranslate.translate.speech

import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.jiotranslate.translate.speech.event.SpeechTranslationFileState
import com.galsavik.jiotranslate.translate.speech.event.SpeechTranslationState
import java.io.File
import java.util.concurrent.ExecutionException
import kotlin.jvm.Throws
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * File translation reports through the returned flow, while live recording reports through
 * speechTranslationState.
 */
interface SpeechTranslateManager {

    /**
     * Emits the current speech translation UI state to be observed in UI.
     * */
    val speechTranslationState: SharedFlow<SpeechTranslationState>

    /**
     * Audio playback
     * When we pass text as an input then passed input text translate to the selected language
     * then text translated response return as byte array.
     *
     * Record Audio
     * Audio record start and when the audio detecting silence and audio duration was more than 1 second
     * then passed byte array to the server call speech to text API first
     *  - if speech to text API response success after response converted speech to text response to the translate text API
     *
     *  - Translate text API response success then call the text to speech API call for identify the byte array of
     *  translated text response
     * */
    suspend fun speechTranslationFromFile(
        supportedLanguage: SupportedLanguage,
        translateLanguage: SupportedLanguage,
        file: File
    ): Flow<SpeechTranslationFileState>

    /**
     * @param translateLanguage for which language need to translation set.
     * */
    fun initLanguageSupport(translateLanguage: SupportedLanguage)

    /**
     * Audio record start and when the audio detecting silence and audio duration was more than 1 second
     * then passed byte array to the server call speech to text API first
     *  - if speech to text API response success after response converted speech to text response to the translate text API
     *
     *  - Translate text API response success then call the text to speech API call for identify the byte array of
     *  translated text response
     * */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun startRecording()

    /**
     * To stop the live speech recognition.
     * */
    fun stopRecording()
}
