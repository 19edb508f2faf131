package com.galsavik.jiotranslate.translate.text

import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechState
import com.galsavik.jiotranslate.translate.text.event.TextTranslationState
import com.galsavik.jiotranslate.translate.text.model.DetectImageTextState
import com.galsavik.jiotranslate.translate.text.model.DetectLanguageState
import com.galsavik.jiotranslate.translate.text.model.ImageToTextState
import kotlinx.coroutines.flow.Flow

/**
 * Most calls report results through callbacks; textToSpeech and translateText also return a Flow.
 */
interface TextTranslationManager {

    /**
     * To Initialize the setup for text translation.
     * */
    fun initTextTranslation()

    /**
     * Start speech recognition.
     * @param inputLanguage for which language detect the speech and convert to text translation
     * @param onTextTranslationState to return current state of speech text translation
     **/
    fun startRecording(
        inputLanguage: SupportedLanguage,
        onTextTranslationState: (TextTranslationState) -> Unit,
        isLiveTranslation: Boolean = false,
        platform: String
    )

    /**
     * To stop the live speech recognition.
     * */
    fun stopRecording(
        onTextTranslationState: (TextTranslationState) -> Unit,
        isLiveTranslation: Boolean = false,
        platform: String
    )

    /**
     * Stops recording without taking the state callback that stopRecording needs.
     */
    fun stopRecordingWhileError()

    /**
     * Converting text to speech api call.
     * */
    suspend fun textToSpeech(
        textSupportedLanguage: SupportedLanguage,
        text: String,
        isFemale: Boolean,
        onTextToSpeechState: (TextToSpeechState) -> Unit,
        platform: String? = null
    ): Flow<TextToSpeechState>

    /**
     * Has no callback parameter, so callers learn nothing about the stop through this call.
     */
    fun stopTextToSpeech()

    /**
     * Image to text using OCRApi
     * */
    suspend fun imageToText(
        imageByteArray: ByteArray,
        inputLanguageSupport: SupportedLanguage,
        imageToTextState: (ImageToTextState) -> Unit
    )

    /**
     * Results come only through detectImageTextState; the call returns nothing.
     */
    suspend fun detectImageText(
        imageByteArray: ByteArray,
        inputLanguageSupport: SupportedLanguage,
        detectImageTextState: (DetectImageTextState) -> Unit
    )

    /**
     * Language codes are plain strings here, unlike the SupportedLanguage used elsewhere. Results
     * and failures arrive only through the two callbacks.
     */
    suspend fun transliterateText(
        platform: String,
        text: String,
        inputLanguage: String,
        translationLanguage: String,
        onTransliteratedText: (String) -> Unit,
        onError: (String) -> Unit
    )

    /**
     * Unlike transliterateText, this takes no onError, so failures can only come back as a
     * DetectLanguageState.
     */
    suspend fun detectLanguage(
        platform: String,
        text: String,
        detectLanguageState: (DetectLanguageState) -> Unit
    )

    /**
     * Get batch of text translation flow of data from API.
     * @exception UnknownHostException when internet could not be accessed
     * @exception HttpException when description of the error whatever information is returned from API
     * @exception Exception throw for other exceptions
     * @param inputText batch of input text to be translated
     * @param inputLanguage for which language need to be translated
     * @param translationLanguage for which language need to be translated to
     * @param isIndirectTranslation used for partial translation
     * @param onTranslatedText text translation string return
     **/
    suspend fun translateBatchText(
        inputText: List<String>,
        inputLanguage: SupportedLanguage,
        translationLanguage: SupportedLanguage,
        isIndirectTranslation: Boolean = false,
        platform: String? = null,
        onError: (String) -> Unit,
        onTranslatedText: (List<String>) -> Unit
    )

    /**
     * Get text translate flow of data from API.
     * @exception UnknownHostException when internet could not be accessed
     * @exception HttpException when description of the error whatever information is returned from API
     * @exception Exception throw for other exceptions
     * @param inputText text to be translated
     * @param inputLanguage for which language need to be translated
     * @param translationLanguage for which language need to be translated to
     * @return flow of data [String]
     * */
    suspend fun translateText(
        inputText: String,
        inputLanguage: SupportedLanguage,
        translationLanguage: SupportedLanguage,
        isIndirectTranslation: Boolean = false,
        platform: String? = null,
        screenName: String?,
        onError: (String) -> Unit
    ): Flow<String>
}
