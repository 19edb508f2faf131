/*
 * Implements the translation manager on Google cloud services: spoken audio from text, text
 * translation that can pass through English, text read from images, and streaming speech
 * recognition from the microphone. Each service client is built lazily from its own key the first
 * time it is used. Results and failures reach callers through callbacks and flows rather than
 * thrown exceptions, and a socket timeout always gets its own message. A recording runs as a job
 * in a shared scope: startRecording stores the language and launches that job, and the job
 * collects final transcripts in a builder. stopRecording later stops the recognizer and the audio
 * source and cancels the job.
 */
package com.galsavik.jiotranslate.translate.text.googleapi

import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import com.galsavik.jiotranslate.di.JioTranslateKit
import com.galsavik.jiotranslate.network.JtInternetHelper
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.jiotranslate.translate.extension.getAudioDurationInSeconds
import com.galsavik.jiotranslate.translate.text.TextTranslationHelper
import com.galsavik.jiotranslate.translate.text.TextTranslationManager
import com.galsavik.jiotranslate.translate.text.event.SpeakingInputLanguage
import com.galsavik.jiotranslate.translate.text.event.SpeechInfo
import com.galsavik.jiotranslate.translate.text.event.TexToSpeechSuccess
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechError
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechLoading
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechStarted
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechState
import com.galsavik.jiotranslate.translate.text.event.TextTranslationError
import com.galsavik.jiotranslate.translate.text.event.TextTranslationLiveStopState
import com.galsavik.jiotranslate.translate.text.event.TextTranslationState
import com.galsavik.jiotranslate.translate.text.google.GoogleTextTranslationService
import com.galsavik.jiotranslate.translate.text.model.DetectImageTextState
import com.galsavik.jiotranslate.translate.text.model.DetectLanguageState
import com.galsavik.jiotranslate.translate.text.model.ImageToText
import com.galsavik.jiotranslate.translate.text.model.ImageToTextError
import com.galsavik.jiotranslate.translate.text.model.ImageToTextState
import com.galsavik.jiotranslate.translate.text.model.ImageToTextSuccess
import com.galsavik.translation.logger.Logger
import java.math.BigInteger
import java.net.SocketTimeoutException
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The three keys go to the translation, speech and image clients, and credentials goes only to the
 * streaming recognizer; audioStreamManager is the audio source that stop paths shut down.
 */
class GoogleApiTextTranslationImpl(
    private val googleTranslationApiKey: String,
    private val speechKey: String,
    private val imageToTextKey: String,
    internal val audioStreamManager: AudioStreamManager,
    private val credentials: String
) : TextTranslationManager {
    /**
     * Lazy, so this client is built only when imageToText first runs.
     */
    private val googleImageToTextApiService: ImageTranslationService by lazy {
        ImageTranslationService(imageToTextKey)
    }
    /**
     * The SupervisorJob keeps one failed recording or stop coroutine from cancelling the scope, so
     * later launches still run.
     */
    private var coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Holds the job of the most recent startRecording; stopRecording compares against it by
     * identity to tell whether a newer recording has replaced the one it was asked to stop.
     */
    internal var speechToTextJob: Job? = null
    internal val googleTextToSpeechApiService: GoogleTextToSpeechApiService by lazy {
        GoogleTextToSpeechApiService(speechKey)
    }
    internal val googleTextTranslationService: GoogleTextTranslationService by lazy {
        GoogleTextTranslationService(googleTranslationApiKey)
    }

    /**
     * Written by startRecording before its job launches, and read inside the recognizer callbacks
     * as the language of each SpeakingInputLanguage event.
     */
    internal var speechInputLang: SupportedLanguage? = null
    /**
     * Replaced with a fresh builder at the start of each recording job, so text from an earlier
     * recording is not carried over.
     */
    private var liveSpeechTextBuilder: StringBuilder? = null

    /**
     * Used only by stopRecording, for the online check after a live stop.
     */
    internal val internetHelper: JtInternetHelper by lazy {
        JioTranslateKit.networkModule.internetHelper
    }

    override suspend fun detectLanguage(
        platform: String,
        text: String,
        detectLanguageState: (DetectLanguageState) -> Unit
    ) = Unit

    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun textToSpeech(
        textSupportedLanguage: SupportedLanguage,
        text: String,
        isFemale: Boolean,
        onTextToSpeechState: (TextToSpeechState) -> Unit,
        platform: String?
    ): Flow<TextToSpeechState> {
        // For example, isFemale = false picks googleApiMaleVoiceName of the chosen language.
        val voiceType = if (isFemale) {
            textSupportedLanguage.googleApiFemaleVoiceName
        } else {
            textSupportedLanguage.googleApiMaleVoiceName
        }
        // The flow is cold, so nothing is requested until it is collected, and it emits no values;
        // every state goes through onTextToSpeechState instead.
        return flow {
            try {
                onTextToSpeechState(TextToSpeechLoading)
                val audioContent =
                    googleTextToSpeechApiService.translate(
                        text, textSupportedLanguage.languageCode, voiceType
                    )

                // Decode and play the audio
                val audioBytes = Base64.getDecoder().decode(audioContent)

                // Duration is computed from the decoded bytes before playback starts so that the
                // Started event can carry it.
                val durationInSeconds = audioBytes.getAudioDurationInSeconds()
                onTextToSpeechState(
                    TextToSpeechStarted(
                        SpeechInfo(
                            audioByteArray = audioBytes,
                            audioDurationInSeconds = durationInSeconds
                        )
                    )
                )
                val audioBytesPlay = Base64.getDecoder().decode(audioContent)
                // Success is reported from the lambda handed to the player, not when this call
                // returns.
                AudioPlayerManager.playAudioBytes(audioBytesPlay) {
                    onTextToSpeechState(TexToSpeechSuccess)
                }
            } catch (e: SocketTimeoutException) {
                // Any other exception, including one from Base64 decoding, falls through to the
                // generic playing message below.
                onTextToSpeechState(
                    TextToSpeechError("Connection timeout. Please try again")
                )
            } catch (e: Exception) {
                onTextToSpeechState(
                    TextToSpeechError("Error while playing. Please try again")
                )
            }
        }
    }

    /**
     * Stops playback through the shared AudioPlayerManager.
     */
    override fun stopTextToSpeech() {
        AudioPlayerManager.stopPlayback()
        Log.d(TAG, "stopTextToSpeech")
    }

    /**
     * The returned flow emits at most one string. Same language: the input comes back unchanged
     * with no network call. Pivot: when neither side is English and isIndirectTranslation is set,
     * the text goes to English first. For example, Hindi to Tamil becomes Hindi to English, then
     * English to Tamil. If that first step fails or returns empty, the second call translates
     * directly from the input language.
     */
    override suspend fun translateText(
        inputText: String,
        inputLanguage: SupportedLanguage,
        translationLanguage: SupportedLanguage,
        isIndirectTranslation: Boolean,
        platform: String?,
        screenName: String?,
        onError: (String) -> Unit
    ) = flow {
        // Only languageCode values are compared here; return@flow ends the flow, so no Pair is
        // built for the same-language case.
        val (translationText, translationLang) = if (inputLanguage.languageCode == translationLanguage.languageCode) {
            emit(inputText)
            return@flow
        } else if (translationLanguage.languageCode != SupportedLanguage.English.languageCode
            && inputLanguage.languageCode != SupportedLanguage.English.languageCode
            && isIndirectTranslation
        ) {
            try {
                // The API calls take locale.language, not languageCode.
                val englishText = googleTextTranslationService.translate(
                    textToTranslate = inputText,
                    fromLanguage = inputLanguage.locale.language,
                    toLanguage = SupportedLanguage.English.locale.language,
                )
                if (englishText.isNotEmpty()) {
                    Pair(englishText, SupportedLanguage.English)
                } else {
                    Pair(inputText, inputLanguage)
                }
            } catch (e: SocketTimeoutException) {
                // On failure onError is called, yet the direct translation below still runs, so a
                // caller can get an error and then a result.
                onError("Connection timeout. Please try again")
                Pair(inputText, inputLanguage)
            } catch (e: Exception) {
                onError("Some error occurred while translating")
                Pair(inputText, inputLanguage)
            }
        } else {
            Pair(inputText, inputLanguage)
        }
        // The second call translates from English when the pivot succeeded, and from the input
        // language otherwise.
        try {
            val translateResponse = googleTextTranslationService.translate(
                textToTranslate = translationText,
                fromLanguage = translationLang.locale.language,
                toLanguage = translationLanguage.locale.language,
            )
            // An empty response emits nothing, so the collector can finish with no value after
            // onError.
            if (translateResponse.isNotEmpty()) {
                // HTML entities in the API response are replaced before the text is emitted.
                val translatedText =
                    TextTranslationHelper.replaceHtmlEntities(translateResponse)

                emit(translatedText)
            } else {
                onError("Some error occurred while translating")
            }
        } catch (e: SocketTimeoutException) {
            onError("Connection timeout. Please try again")
        } catch (e: Exception) {
            onError("Some error occurred while translating")
        }
    }


    /**
     * Results come only through imageToTextState; the success branch returns early, so the no-text
     * error below is reached only when the service returns null.
     */
    override suspend fun imageToText(
        imageByteArray: ByteArray,
        inputLanguageSupport: SupportedLanguage,
        imageToTextState: (ImageToTextState) -> Unit
    ) {
        // Declared outside the try but assigned inside it, so the catch blocks do not read it.
        val response: ImageTranslationService.ImageToText?
        try {
            response = googleImageToTextApiService.getTextFromImage(imageByteArray)
            if (response != null) {
                imageToTextState(
                    ImageToTextSuccess(
                        ImageToText(
                            text = response.text,
                            languageDetected = response.languageDetected
                        )
                    )
                )
                return
            }
            imageToTextState(
                ImageToTextError(
                    errorMessage = "No text found. Please ensure the image contains clear, readable text in a single selected language."
                )
            )
        } catch (e: SocketTimeoutException) {
            // A timeout gets its own message, and the log entry records a fixed reason instead of
            // the exception.
            imageToTextState(ImageToTextError(errorMessage = "Connection timeout. Please try again"))
            Logger.error(
                TAG,
                Logger.logApiError("imageToText Google API", null, "Connection timeout")
            )
        } catch (e: Exception) {
            // Any other exception shows the same message as a null response, but the log keeps the
            // exception text.
            imageToTextState(
                ImageToTextError(
                    errorMessage = "No text found. Please ensure the image contains clear, readable text in a single selected language."
                )
            )
            Logger.error(
                TAG,
                Logger.logApiError(
                    "imageToText Google API",
                    null,
                    e.fillInStackTrace().toString()
                )
            )
        }
    }

    override suspend fun detectImageText(
        imageByteArray: ByteArray,
        inputLanguageSupport: SupportedLanguage,
        detectImageTextState: (DetectImageTextState) -> Unit
    ) = Unit

    override suspend fun transliterateText(
        platform: String,
        text: String,
        inputLanguage: String,
        translationLanguage: String,
        onTransliteratedText: (String) -> Unit,
        onError: (String) -> Unit
    ) = Unit

    override suspend fun translateBatchText(
        inputText: List<String>,
        inputLanguage: SupportedLanguage,
        translationLanguage: SupportedLanguage,
        isIndirectTranslation: Boolean,
        platform: String?,
        onError: (String) -> Unit,
        onTranslatedText: (List<String>) -> Unit
    ) = Unit

    /**
     * Only logs; service clients are created lazily on first use instead.
     */
    override fun initTextTranslation() {
        Log.d(TAG, "initTextTranslation")
    }

    override fun startRecording(
        inputLanguage: SupportedLanguage,
        onTextTranslationState: (TextTranslationState) -> Unit,
        isLiveTranslation: Boolean,
        platform: String
    ) {
        speechInputLang = inputLanguage
        // The job is stored before the recognizer runs. Its onError callback reports the message,
        // cancels this same job and stops the audio source.
        speechToTextJob = coroutineScope.launch(Dispatchers.IO) {

            // Reset inside the job, so a second startRecording replaces the builder the first
            // job's callbacks also append to.
            liveSpeechTextBuilder = StringBuilder()
            GoogleLiveSTTService.streamingMicRecognize(
                credentials = credentials,
                languageCode = inputLanguage.languageCode,
                isLiveTranslation = isLiveTranslation,
                audioStreamManager = audioStreamManager, onResponse = { response ->
                    if (response.resultsList.isNotEmpty()) {
                        // Only final results with at least one alternative count. Each such result
                        // sends the whole text so far, not just the new piece. For example, finals
                        // "hello " then "world" produce events "hello " and "hello world".
                        // Duration is always zero.
                        response.resultsList.forEach { result ->
                            if (result.alternativesList.isNotEmpty() && result.isFinal) {
                                // Only the first, top-ranked alternative is kept.
                                liveSpeechTextBuilder?.append(result.alternativesList[0].transcript)

                                onTextTranslationState(
                                    SpeakingInputLanguage(
                                        speakingDuration = BigInteger.valueOf(0L),
                                        speakingText = liveSpeechTextBuilder?.toString()
                                            ?: "\u00f8",
                                        inputLanguage = speechInputLang,
                                        isLiveTranslation = isLiveTranslation
                                    )
                                )
                            }
                        }
                    }
                }, onComplete = { it ->
                    val speechText: SpeakingInputLanguage
                    if (liveSpeechTextBuilder.isNullOrEmpty()) {
                        // This fallback runs only when no final result arrived during streaming.
                        val lastResponse = it.lastOrNull()
                        if (lastResponse == null && liveSpeechTextBuilder.isNullOrEmpty()) {
                            // After this error, the final event below is still sent, carrying the
                            // builder's empty text.
                            onTextTranslationState(
                                TextTranslationError(
                                    "Sorry, unable to translate.  Please ensure clear audio and speak in your chosen language"
                                )
                            )
                        }
                        // Takes the first result's first alternative of the last response, whether
                        // or not that result was final.
                        val transcript =
                            lastResponse?.resultsList?.firstOrNull()?.alternativesList?.firstOrNull()?.transcript
                        // An empty transcript leaves the builder empty, so the final event has
                        // empty text.
                        if (!transcript.isNullOrEmpty()) {
                            liveSpeechTextBuilder?.append(transcript)
                        }
                    }
                    speechText = SpeakingInputLanguage(
                        speakingDuration = BigInteger.valueOf(
                            0L
                        ),
                        speakingText = liveSpeechTextBuilder?.toString()
                            ?: "\u00f8",
                        inputLanguage = speechInputLang,
                        isFinalText = true,
                        isLiveTranslation = isLiveTranslation
                    )

                    onTextTranslationState(speechText)
                }, onError = { message ->
                    onTextTranslationState(TextTranslationError(message))
                    speechToTextJob?.cancel()
                    audioStreamManager.stop()
                }
            )
        }
    }


    override fun stopRecording(
        onTextTranslationState: (TextTranslationState) -> Unit,
        isLiveTranslation: Boolean,
        platform: String
    ) {
        // Captured at call time, so the coroutine acts on the recording that was current when stop
        // was requested, even if startRecording runs during the delay.
        val jobToStop = speechToTextJob
        coroutineScope.launch {
            if (isLiveTranslation) {
                // In live mode the recognizer keeps running for 1.5 s after stop is requested.
                delay(timeMillis = 1500)
            }
            // Unless a newer recording has started, the recognizer is stopped first, then the
            // audio source; then the job of this recording is cancelled.
            if (speechToTextJob === jobToStop) {
                GoogleLiveSTTService.stopRecording()
                audioStreamManager.stop()
            }
            // The captured job is cancelled even when a newer recording kept the shared recognizer
            // and audio source running.
            jobToStop?.cancel()
            if (isLiveTranslation) {
                // Only live mode reports here: an error if offline, otherwise the stop state. In
                // non-live mode the final text arrives through the recognizer's onComplete
                // callback.
                if (!internetHelper.isOnline()) {
                    onTextTranslationState(
                        TextTranslationError("No internet connection. Please ensure clear audio and try again.")
                    )
                } else {
                    onTextTranslationState(TextTranslationLiveStopState)
                }
            }
        }
    }

    /**
     * Only logs; the recognizer's own onError path already cancels the job and stops the audio
     * source.
     */
    override fun stopRecordingWhileError() {
        Log.d(TAG, "stopRecordingWhileError")
    }


    companion object {
        /**
         * Tag for both Log and Logger entries from this class.
         */
        const val TAG = "GoogleApiTextTranslationImpl"
    }
}
