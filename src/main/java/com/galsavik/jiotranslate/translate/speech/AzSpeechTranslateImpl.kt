/*
 * Turns speech into translated text with the speech SDK's translation recognizer, taking audio
 * from the default microphone or from a WAV file. One translation config and one recognizer are
 * kept in fields and shared by both paths. Each call that sets languages rebuilds the config, so
 * the last such call decides the source and target languages. Microphone results are published as
 * events on the shared flow behind speechTranslationState, while each file translation returns its
 * own cold flow. Both paths recognize a single utterance, block until it finishes, then close the
 * recognizer and the audio input.
 */
package com.galsavik.jiotranslate.translate.speech

import android.util.Log

import com.galsavik.jiotranslate.event.TranslatorSharedEventFlow
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.jiotranslate.translate.speech.event.FileTranslationError
import com.galsavik.jiotranslate.translate.speech.event.FileTranslationLoading
import com.galsavik.jiotranslate.translate.speech.event.FileTranslationSuccess
import com.galsavik.jiotranslate.translate.speech.event.SpeechTranslationFileState
import com.galsavik.jiotranslate.translate.speech.event.SpeechTranslationState
import com.galsavik.jiotranslate.translate.speech.event.TranslationError
import com.galsavik.jiotranslate.translate.speech.event.TranslationSuccess
import com.microsoft.cognitiveservices.speech.CancellationDetails
import com.microsoft.cognitiveservices.speech.CancellationReason
import com.microsoft.cognitiveservices.speech.ResultReason
import com.microsoft.cognitiveservices.speech.audio.AudioConfig
import com.microsoft.cognitiveservices.speech.translation.SpeechTranslationConfig
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognitionResult
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognizer

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * speechKey and speechRegion are passed to the SDK every time a config is rebuilt.
 */
class AzSpeechTranslateImpl(
    private val speechKey: String,
    private val speechRegion: String,
) : SpeechTranslateManager {

    /**
     * Replaced by each recognition call; stopRecording acts on whichever recognizer was stored
     * last.
     */
    private var translationRecognizer: TranslationRecognizer? = null
    /**
     * Stays null until initLanguageSupport or a file translation builds it; startRecording reports
     * an error while it is null.
     */
    private var speechTranslationConfig: SpeechTranslationConfig? = null
    /**
     * SupervisorJob keeps one failed event-publishing coroutine from cancelling the scope, so
     * later launches still run.
     */
    private var coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val speechTranslationSharedFlowEvent: TranslatorSharedEventFlow<SpeechTranslationState>
            by lazy {
                TranslatorSharedEventFlow()
            }

    /**
     * The speaker language is always English; the argument only becomes the translation target.
     * Example: initLanguageSupport(X) leaves a fresh config that recognizes English and targets
     * X's code, and drops targets added by earlier calls.
     */
    override fun initLanguageSupport(translateLanguage: SupportedLanguage) {
        Log.i(TAG, "SupportedLanguage $translateLanguage")
        // Must come before addTargetLanguage, because it discards and replaces the config the
        // target is added to.
        setSpeechRecognizedLanguage(SupportedLanguage.English)
        speechTranslationConfig?.addTargetLanguage(translateLanguage.languageCode)
    }

    /**
     * Needs a config built beforehand. It blocks the calling thread until one utterance is
     * recognized, then publishes TranslationSuccess or TranslationError events.
     */
    override fun startRecording() {
        val speechTranslationConfig = speechTranslationConfig ?: run {
            Log.e(TAG, "speechTranslationConfig no set")
            // The error is published from the IO scope, so collectors may see it after this method
            // has returned.
            coroutineScope.launch {
                speechTranslationSharedFlowEvent.invokeEvent(TranslationError("speechTranslationConfig no set"))
            }
            return
        }
        val audioConfig = AudioConfig.fromDefaultMicrophoneInput()
        try {
        translationRecognizer = TranslationRecognizer(speechTranslationConfig, audioConfig)
        Log.i(TAG, "Speak into your microphone.")

        val task = translationRecognizer?.recognizeOnceAsync() ?: return
        // get() blocks until the SDK finishes one utterance; an exception from it reaches the
        // caller after the finally block runs.
        val translationRecognitionResult: TranslationRecognitionResult = task.get()
        when (translationRecognitionResult.reason) {
            ResultReason.TranslatedSpeech -> {
                Log.i(TAG, "RECOGNIZED: Text=" + translationRecognitionResult.text)

                // Publishes one success event per target language. With several targets, each
                // event is launched separately, so their order is not guaranteed.
                for (element in translationRecognitionResult.translations.entries) {
                    Log.i(
                        TAG,
                        "Translated into '${element.key}': ${element.value}"
                            +"\n"
                    )
                    coroutineScope.launch {
                        speechTranslationSharedFlowEvent.invokeEvent(TranslationSuccess(element.value))
                    }
                }
            }
            ResultReason.NoMatch -> {
                Log.i(TAG, "NOMATCH: Speech could not be recognized.")
                coroutineScope.launch {
                    speechTranslationSharedFlowEvent.invokeEvent(TranslationError("NOMATCH: Speech could not be recognized."))
                }
            }
            // Collectors get every cancellation as an error; the error code and details are only
            // logged, and only when the reason is Error.
            ResultReason.Canceled -> {
                val cancellation = CancellationDetails.fromResult(translationRecognitionResult)
                if (cancellation.reason == CancellationReason.Error) {
                    Log.e(TAG, "CANCELED: ErrorCode=${cancellation.errorCode}")
                    Log.e(TAG, "CANCELED: ErrorDetails=${cancellation.errorDetails}")
                    Log.e(TAG, "CANCELED: Did you set the speech resource key and region values?")
                }
                coroutineScope.launch {
                    speechTranslationSharedFlowEvent.invokeEvent(TranslationError("CANCELED: Reason= ${cancellation.reason}"))
                }
            }
            else -> {
                // Other reasons are logged only and publish no event.
                Log.i(TAG, "translationRecognitionResult: $translationRecognitionResult")
            }
        }
        } finally {
            // Runs on every way out of the block above, including an exception from get().
            translationRecognizer?.close()
            audioConfig.close()
        }
    }

    override fun stopRecording() {
        translationRecognizer?.stopContinuousRecognitionAsync()
    }

    /**
     * Closes the previous config before building a new one from the key and region. Targets added
     * earlier are therefore lost, and the source language is reset to speakerLanguage.
     */
    private fun setSpeechRecognizedLanguage(speakerLanguage: SupportedLanguage) {
        speechTranslationConfig?.close()
        speechTranslationConfig =
            SpeechTranslationConfig.fromSubscription(speechKey, speechRegion)
        speechTranslationConfig?.speechRecognitionLanguage = speakerLanguage.languageCode
    }


    /**
     * The builder runs on each collection, not when this function is called. It emits
     * FileTranslationLoading, then either one FileTranslationSuccess or one FileTranslationError.
     * On an unlisted reason, or an empty translation map, only the loading state is emitted. It
     * also replaces the shared config, so a later startRecording uses these languages.
     */
    override suspend fun speechTranslationFromFile(
        supportedLanguage: SupportedLanguage,
        translateLanguage: SupportedLanguage,
        file: File
    ): Flow<SpeechTranslationFileState> = flow {
        emit(FileTranslationLoading)

        setSpeechRecognizedLanguage(supportedLanguage)
        speechTranslationConfig?.addTargetLanguage(translateLanguage.languageCode)
        val speechTranslationConfig = speechTranslationConfig ?: run {
            Log.e(TAG, "speechTranslationConfig no set")
            emit(FileTranslationError("speechTranslationConfig no set"))
            return@flow
        }
        val audioConfig = AudioConfig.fromWavFileInput(file.path)
        try {
        translationRecognizer = TranslationRecognizer(speechTranslationConfig, audioConfig)
        Log.i(TAG, "Speak into your microphone.")

        val task = translationRecognizer?.recognizeOnceAsync() ?: return@flow
        // This is the same blocking wait as the microphone path; flowOn below keeps it off the
        // collector's thread.
        val translationRecognitionResult: TranslationRecognitionResult = task.get()
        when (translationRecognitionResult.reason) {
            ResultReason.TranslatedSpeech -> {
                Log.i(TAG, "RECOGNIZED: Text=" + translationRecognitionResult.text)

                // Only the first translation is emitted.
                for (element in translationRecognitionResult.translations.entries) {
                    Log.i(
                        TAG,
                        "Translated into '${element.key}': ${element.value}"
                            +"\n"
                    )
                    emit(FileTranslationSuccess(element.value))
                    break
                }
            }
            ResultReason.NoMatch -> {
                Log.i(TAG, "NOMATCH: Speech could not be recognized.")
                emit(FileTranslationError("NOMATCH: Speech could not be recognized."))
            }
            ResultReason.Canceled -> {
                val cancellation = CancellationDetails.fromResult(translationRecognitionResult)
                Log.e(TAG, "CANCELED: Reason=${cancellation.reason}")
                if (cancellation.reason == CancellationReason.Error) {
                    Log.e(TAG, "CANCELED: ErrorCode=${cancellation.errorCode}")
                    Log.e(TAG, "CANCELED: ErrorDetails=${cancellation.errorDetails}")
                    Log.e(TAG, "CANCELED: Did you set the speech resource key and region values?")
                }
                emit(FileTranslationError("CANCELED: Reason= ${cancellation.reason}"))
            }
            else -> {
                Log.i(TAG, "translationRecognitionResult: $translationRecognitionResult")
            }
        }

        } finally {
            translationRecognizer?.close()
            audioConfig.close()
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Only microphone recognitions publish here; file translations report through the flow each
     * call returns.
     */
    override val speechTranslationState: SharedFlow<SpeechTranslationState>
        get() = speechTranslationSharedFlowEvent.events

    companion object {
        /**
         * Tag used by every log message from this class.
         */
        const val TAG = "AzSpeechTranslateImpl"
    }
}
