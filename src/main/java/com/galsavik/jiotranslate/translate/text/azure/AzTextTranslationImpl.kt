/*
 * Implements the translation manager with the Microsoft Speech SDK and a text translation service.
 * Text translation runs through TextTranslationService, optionally pivoting through English, and
 * is returned as a flow. Speech recognition listens continuously on the default microphone and
 * adds each recognized phrase to a per-recognizer entry in sessionSpeech. stopRecording later
 * reads and removes that entry. Text-to-speech builds a fresh synthesizer on its own SpeechConfig
 * for each call, reports progress only through the callback, and closes the synthesizer when the
 * result arrives. startRecording must run before stopRecording can report anything, because
 * stopRecording returns at once when no recognizer is set.
 */
package com.galsavik.jiotranslate.translate.text.azure

import android.annotation.SuppressLint
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.jiotranslate.translate.text.TextTranslationHelper
import com.galsavik.jiotranslate.translate.text.TextTranslationManager
import com.galsavik.jiotranslate.translate.text.event.SpeakingInputLanguage
import com.galsavik.jiotranslate.translate.text.event.SpeechInfo
import com.galsavik.jiotranslate.translate.text.event.TexToSpeechSuccess
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechCancelError
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechError
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechLoading
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechStarted
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechState
import com.galsavik.jiotranslate.translate.text.event.TextTranslationError
import com.galsavik.jiotranslate.translate.text.event.TextTranslationLiveStopState
import com.galsavik.jiotranslate.translate.text.event.TextTranslationState
import com.galsavik.jiotranslate.translate.text.model.DetectImageTextState
import com.galsavik.jiotranslate.translate.text.model.DetectLanguageState
import com.galsavik.jiotranslate.translate.text.model.ImageToTextState
import com.microsoft.cognitiveservices.speech.ResultReason
import com.microsoft.cognitiveservices.speech.SpeechConfig
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs
import com.microsoft.cognitiveservices.speech.SpeechRecognizer
import com.microsoft.cognitiveservices.speech.SpeechSynthesisCancellationDetails
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer
import com.microsoft.cognitiveservices.speech.audio.AudioConfig
import java.math.BigInteger
import java.net.SocketTimeoutException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Holds at most one active recognizer and one active synthesizer in mutable fields, so a new
 * startRecording or textToSpeech call replaces the previous reference.
 */
internal class AzTextTranslationImpl(
    private val speechKey: String,
    private val textTranslationKey: String,
    private val speechRegion: String
) : TextTranslationManager {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later recordings can
     * still start.
     */
    private var coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Recognition config; startRecording overwrites its recognition language on every call.
     */
    private val speechConfig: SpeechConfig =
        SpeechConfig.fromSubscription(speechKey, speechRegion)
    /**
     * Separate config so the synthesis voice set in textToSpeech never changes the recognition
     * settings, and the reverse.
     */
    private val speechConfigForTextToSpeech: SpeechConfig =
        SpeechConfig.fromSubscription(speechKey, speechRegion)

    /**
     * One microphone input shared by every recognizer this instance creates.
     */
    private val audioConfig: AudioConfig = AudioConfig.fromDefaultMicrophoneInput()
    /**
     * Built on the first translateText call, not at construction.
     */
    private val textTranslationService by lazy { TextTranslationService(textTranslationKey, speechRegion) }

    /**
     * Non-null only while recording; both stop methods clear it.
     */
    private var speechRecognizer: SpeechRecognizer? = null
    private var speechSynthesizer: SpeechSynthesizer? = null
    private var recognizeSpeakingInputLanguage: SpeakingInputLanguage? = null
    /**
     * Maps each recognizer to its accumulated text and duration. The recognition callback writes
     * it, and coroutines read and remove it, so it is a concurrent map.
     */
    private val sessionSpeech = ConcurrentHashMap<SpeechRecognizer, SpeakingInputLanguage>()

    /**
     * Kept in a field so stopRecording can detach the same listener instance it attached.
     */
    private var speechRecognitionListener:
                ((Any, SpeechRecognitionEventArgs) -> Unit)? = null

    override fun initTextTranslation() {
    }

    override suspend fun translateText(
        inputText: String,
        inputLanguage: SupportedLanguage,
        translationLanguage: SupportedLanguage,
        isIndirectTranslation: Boolean,
        platform: String?,
        screenName: String?,
        onError: (error: String) -> Unit
    ): Flow<String> = flow {
        // When both languages are the same, the text is emitted unchanged and no network call is
        // made.
        if (inputLanguage.languageCode == translationLanguage.languageCode) {
            emit(inputText)
            return@flow
        }
        var inputTextForDirectTranslation = inputText
        var sourceLang = inputLanguage
        val finalLang = translationLanguage
        // Pivots through English only when neither side is English and isIndirectTranslation is
        // true. For example, A to B becomes A to English, then English to B. English to B or A to
        // English goes direct.
        if (finalLang.languageCode != SupportedLanguage.English.languageCode && inputLanguage.languageCode != SupportedLanguage.English.languageCode && isIndirectTranslation) {

            try {
                val toEnText = textTranslationService.translate(
                    inputText,
                    inputLanguage.locale.language,
                    SupportedLanguage.English.locale.language
                )
                // An empty pivot result keeps the original text and source. If the pivot throws,
                // onError runs but the direct translation below is still attempted, so onError may
                // fire and a translation may still be emitted.
                if (toEnText.isNotEmpty()) {
                    inputTextForDirectTranslation = toEnText
                    sourceLang = SupportedLanguage.English
                }
            } catch (e: SocketTimeoutException) {
                onError.invoke("Connection timeout. Please try again")
            } catch (e: Exception) {
                onError.invoke("Some error occurred while translating")
            }
        }
        try {
            val translation = textTranslationService.translate(
                textToTranslate = inputTextForDirectTranslation,
                fromLanguage = sourceLang.locale.language,
                toLanguage =
                finalLang.locale.language
            )
            // An empty translation emits nothing, so the flow completes with no value after
            // onError.
            if (translation.isNotEmpty()) {
                // HTML entities returned by the service are decoded before emitting.
                emit(TextTranslationHelper.replaceHtmlEntities(inputText = translation))
            } else {
                onError.invoke("Some error occurred while translating")
            }
        } catch (e: SocketTimeoutException) {
            onError.invoke("Connection timeout. Please try again")
        } catch (e: Exception) {
            onError.invoke("Some error occurred while translating")
        }
    }

    override suspend fun translateBatchText(
        inputText: List<String>,
        inputLanguage: SupportedLanguage,
        translationLanguage: SupportedLanguage,
        isIndirectTranslation: Boolean,
        platform: String?,
        onError: (error: String) -> Unit,
        onTranslatedText: (translatedText: List<String>) -> Unit
    ) {
    }

    override suspend fun transliterateText(
        platform: String,
        text: String,
        inputLanguage: String,
        translationLanguage: String,
        onTransliteratedText: (transliteratedText: String) -> Unit,
        onError: (error: String) -> Unit
    ) {
    }

    /**
     * The lint check is suppressed, so the caller must hold microphone permission before calling.
     */
    @SuppressLint("MissingPermission")
    override fun startRecording(
        inputLanguage: SupportedLanguage,
        onTextTranslationState: (response: TextTranslationState) -> Unit,
        isLiveTranslation: Boolean,
        platform: String
    ) {
        // Returns at once; all results reach onTextTranslationState from background threads.
        coroutineScope.launch {
            recognizeSpeakingInputLanguage =
                SpeakingInputLanguage(BigInteger.valueOf(0), "", inputLanguage)
            // Set before the recognizer is built, because the recognizer takes the config at
            // construction.
            speechConfig.speechRecognitionLanguage = inputLanguage.languageCode
            speechRecognizer = SpeechRecognizer(speechConfig, audioConfig)
            val speechRecognition = speechRecognizer ?: return@launch
            // Seeds the session with zero duration and empty text.
            recognizeSpeakingInputLanguage?.let { sessionSpeech[speechRecognition] = it }
            speechRecognitionListener = { _, event ->
                when (event.result.reason) {
                    // Each final phrase is appended with a space. For example, "hello" then
                    // "world" gives "hello world", and the durations of both results are added.
                    ResultReason.RecognizedSpeech -> {
                        val regonizeText = event.result.text
                        val current = sessionSpeech[speechRecognition]
                        var prevText = current?.speakingText
                        prevText =
                            if (prevText.isNullOrEmpty()) {
                                regonizeText
                            } else {
                                "$prevText $regonizeText"
                            }
                        var duration =
                            current?.speakingDuration ?: BigInteger.valueOf(0)
                        val updated =
                            current?.copy(
                                speakingDuration = duration.add(
                                    event.result.duration
                                ), speakingText = prevText,
                                isLiveTranslation = isLiveTranslation
                            )
                        if (updated != null) sessionSpeech[speechRecognition] = updated
                        // In live mode the updated session is reported after every phrase.
                        // Otherwise it is reported only by stopRecording.
                        if (isLiveTranslation) {
                            updated?.let { onTextTranslationState.invoke(it) }
                        }
                    }

                    // NoMatch and Canceled both report an error and stop. Because
                    // stopRecordingWhileError removes the session entry, text gathered so far is
                    // never delivered.
                    ResultReason.NoMatch -> {
                        onTextTranslationState.invoke(TextTranslationError("Reason= " + event.result.reason))
                        stopRecordingWhileError()
                    }

                    ResultReason.Canceled -> {
                        onTextTranslationState.invoke(TextTranslationError("Reason= " + event.result.reason))
                        stopRecordingWhileError()
                    }

                    else -> {}
                }
            }
            speechRecognition.recognized.addEventListener(speechRecognitionListener)
            try {
                // Blocks this IO thread until recognition has started. A start failure is reported
                // and recording is stopped.
                speechRecognition.startContinuousRecognitionAsync().get()
            } catch (e: Exception) {
                onTextTranslationState.invoke(TextTranslationError("Reason= " + e.message))
                stopRecordingWhileError()
            }
        }
    }

    override fun stopRecording(
        onTextTranslationState: (state: TextTranslationState) -> Unit,
        isLiveTranslation: Boolean, platform: String
    ) {
        // With no active recognizer it returns without any callback, including the live stop
        // state.
        val speechRecognition = speechRecognizer ?: return
        // Cleared first so a repeated stop call returns early.
        speechRecognizer = null
        speechRecognition.stopContinuousRecognitionAsync()
        val listener = speechRecognitionListener
        coroutineScope.launch {
            // Waits one second so pending recognized events can update the session before it is
            // read and the listener is removed.
            delay(1000)
            // Returns null if stopRecordingWhileError already removed the entry, in which case
            // nothing is reported.
            sessionSpeech.remove(speechRecognition)?.let { speech ->
                onTextTranslationState.invoke(speech)
            }
            speechRecognition.recognized.removeEventListener(listener)
        }
        // Reported immediately, so in live mode it arrives before the delayed final session state.
        if (isLiveTranslation) {
            onTextTranslationState.invoke(TextTranslationLiveStopState)
        }
    }

    /**
     * Stops without reporting the accumulated text; the listener stays attached.
     */
    override fun stopRecordingWhileError() {
        speechRecognizer?.stopContinuousRecognitionAsync()
        speechRecognizer?.let { sessionSpeech.remove(it) }
        speechRecognizer = null
    }

    /**
     * Clears the field so a later stop call does nothing until textToSpeech sets a new
     * synthesizer.
     */
    override fun stopTextToSpeech() {
        speechSynthesizer?.StopSpeakingAsync()
        speechSynthesizer = null
    }

    override suspend fun textToSpeech(
        textSupportedLanguage: SupportedLanguage,
        text: String,
        isFemale: Boolean,
        onTextToSpeechState: (textToSpeechState: TextToSpeechState) -> Unit,
        platform: String?
    ): Flow<TextToSpeechState> {
        // Picks the synthesis voice for the language and gender.
        speechConfigForTextToSpeech.speechSynthesisVoiceName =
            if (isFemale) {
                textSupportedLanguage.speechToTextFemaleVoiceName
            } else {
                textSupportedLanguage.speechToTextMaleVoiceName
            }
        val speechSynthesizer: SpeechSynthesizer? = SpeechSynthesizer(speechConfigForTextToSpeech)
        // Stored so stopTextToSpeech can stop this synthesizer while it speaks.
        this.speechSynthesizer = speechSynthesizer
        // The flow itself never emits. Every state goes through onTextToSpeechState, and synthesis
        // only starts when the flow is collected.
        return flow<TextToSpeechState> {
            if (speechSynthesizer == null) onTextToSpeechState.invoke(TextToSpeechError("speechSynthesizer not initialized"))
            else {
                onTextToSpeechState.invoke(TextToSpeechLoading)
                // Started is reported before synthesis is requested, with an empty SpeechInfo.
                onTextToSpeechState.invoke(TextToSpeechStarted(SpeechInfo(null, 0)))
                val textToSpeech = speechSynthesizer.SpeakTextAsync(text)
                // Blocks until synthesis finishes; flowOn keeps this wait on the IO dispatcher.
                val result = textToSpeech.get()
                // Checks result.
                when (result.reason) {
                    ResultReason.SynthesizingAudioCompleted -> {
                        onTextToSpeechState.invoke(TexToSpeechSuccess)
                    }

                    ResultReason.Canceled -> {
                        // The cancellation details carry the reason included in the error text.
                        val cancellation = SpeechSynthesisCancellationDetails.fromResult(result)
                        onTextToSpeechState.invoke(TextToSpeechCancelError("CANCELED: Reason=" + cancellation.reason))
                    }
                    else -> {
                        onTextToSpeechState.invoke(TextToSpeechError("Reason=" + result.reason))
                    }
                }
                // Closes and clears the synthesizer after every result, whichever branch ran.
                speechSynthesizer.close()
                this@AzTextTranslationImpl.speechSynthesizer = null
            }
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun imageToText(
        imageByteArray: ByteArray,
        inputLanguageSupport: SupportedLanguage,
        imageToTextState: (ImageToTextState) -> Unit
    ) {
        // not implemented for azure.
        TODO("Not yet implemented")
    }

    override suspend fun detectImageText(
        imageByteArray: ByteArray,
        inputLanguageSupport: SupportedLanguage,
        detectImageTextState: (DetectImageTextState) -> Unit
    ) = Unit

    override suspend fun detectLanguage(
        platform: String,
        text: String,
        detectLanguageState: (DetectLanguageState) -> Unit
    ) {

    }

    companion object {
        const val TAG = "AzTextTranslationImpl"
    }
}
