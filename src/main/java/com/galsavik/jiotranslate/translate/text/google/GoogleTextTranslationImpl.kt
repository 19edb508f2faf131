/*
 * Connects the app's TextTranslationManager contract to Android speech recognition, a TTSManager
 * for spoken output and GoogleTextTranslationService for text translation. startRecording builds a
 * RecognitionListener on the main thread, creates a fresh recognizer and intent, seeds a
 * SpeakingInputLanguage and starts listening. onResults writes the first recognized phrase into
 * that state and reports it through the caller's callback. stopRecording and
 * stopRecordingWhileError release the shared recognizer field. translateText returns a cold flow
 * that may pivot through English before the final translation, reporting failures through onError
 * rather than through the flow.
 */
package com.galsavik.jiotranslate.translate.text.google

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import com.galsavik.jiotranslate.translate.SupportedLanguage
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
import com.galsavik.jiotranslate.translate.text.model.DetectImageTextState
import com.galsavik.jiotranslate.translate.text.model.DetectLanguageState
import com.galsavik.jiotranslate.translate.text.model.ImageToTextState
import java.math.BigInteger
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The context is used to create the recognizer, supply the package name and build TTSManager; the
 * API key goes only to the lazily built translation service.
 */
class GoogleTextTranslationImpl(
    private val context: Context,
    private val googleTranslationApiKey: String
) : TextTranslationManager {

    /**
     * Built on first access, so the service is created only when translateText first calls it.
     */
    private val googleTextTranslationService by lazy {
        GoogleTextTranslationService(googleTranslationApiKey)
    }

    /**
     * The recognizer and intent are shared by startRecording, onResults and both stop methods; a
     * null recognizer means no session is held, and both stop methods then do nothing.
     */
    private var speechRecognizer: SpeechRecognizer? = null
    private var speechRecognizerIntent: Intent? = null

    private fun initSpeechListener(
        supportedLanguage: SupportedLanguage,
        recognitionListener: RecognitionListener
    ) {
        // Each call creates a new recognizer and overwrites the field. A recognizer still held
        // here is destroyed first.
        speechRecognizer?.destroy()
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)
        // Asks for a single result with no partial results, and uses the language's
        // googleLanguageCode as both the language and the language preference.
        speechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
            .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, false)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, supportedLanguage.googleLanguageCode)
            .putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.packageName)
            .putExtra("android.speech.extra.DICTATION_MODE", true)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, supportedLanguage.googleLanguageCode)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH)
        speechRecognizerIntent?.putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, false)
        // The listener must be attached here, before startRecording calls startListening, or
        // recognition callbacks would not reach it.
        speechRecognizer?.setRecognitionListener(recognitionListener)
    }

    override fun initTextTranslation() = Unit

    /**
     * Holds the speech state for the current recording; startRecording resets it to an id of zero,
     * empty text and the input language, and onResults fills in speakingText.
     */
    internal var recognizeSpeakingInputLanguage: SpeakingInputLanguage? = null
    private var speechRecognitionListener: RecognitionListener? = null

    override fun startRecording(
        inputLanguage: SupportedLanguage,
        onTextTranslationState: (TextTranslationState) -> Unit,
        isLiveTranslation: Boolean,
        platform: String
    ) {
        // Listener setup and startListening run on the main dispatcher, since Android's
        // SpeechRecognizer must be used from the main thread.
        coroutineScope.launch(Dispatchers.Main) {
            speechRecognitionListener = object : RecognitionListener {
                override fun onReadyForSpeech(params: Bundle?) {
                    Log.i(TAG, "onReadyForSpeech")
                }

                override fun onBeginningOfSpeech() {
                    Log.i(TAG, "onBeginningOfSpeech")
                }

                override fun onRmsChanged(rmsdB: Float) {
                }

                override fun onBufferReceived(buffer: ByteArray?) {
                    Log.i(TAG, "onBufferReceived " + buffer)
                }

                override fun onEndOfSpeech() {
                    Log.i(TAG, "onEndOfSpeech")
                }

                // Maps the recognizer error code to a message and reports it as "<code> :
                // <message>". For example, ERROR_SPEECH_TIMEOUT gives "<timeout code> :
                // SpeechInputManager onError timeout". Only ERROR_NO_MATCH gets the user-facing
                // text "Input not detected".
                override fun onError(error: Int) {
                    Log.e(TAG, "error " + error)
                    val errorMessage: String = when (error) {
                        SpeechRecognizer.ERROR_AUDIO -> {
                            "SpeechInputManager onError audio".also {
                                Log.e(TAG, it)
                            }
                        }
                        SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> {
                            "SpeechInputManager onError Permissions".also {
                                Log.e(TAG, it)
                            }
                        }
                        // Network, network timeout and client errors share one message, so callers
                        // cannot tell them apart from the text alone.
                        SpeechRecognizer.ERROR_NETWORK,
                        SpeechRecognizer.ERROR_NETWORK_TIMEOUT,
                        SpeechRecognizer.ERROR_CLIENT -> {
                            "SpeechInputManager onError network".also {
                                Log.e(TAG, it)
                            }
                        }
                        SpeechRecognizer.ERROR_NO_MATCH -> {
                            "Input not detected".also {
                                Log.e(TAG, "SpeechInputManager onError no match")
                            }
                        }
                        SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> {
                            "SpeechInputManager onError busy".also {
                                Log.e(TAG, it)
                            }
                        }
                        SpeechRecognizer.ERROR_SERVER -> {
                            "SpeechInputManager onError server".also {
                                Log.e(TAG, it)
                            }
                        }
                        SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> {
                            "SpeechInputManager onError timeout".also {
                                Log.e(TAG, it)
                            }
                        }
                        else -> {
                            "SpeechInputManager onError unknown".also {
                                Log.e(TAG, it)
                            }
                        }
                    }
                    // This launch has no dispatcher of its own, so it takes the scope's IO
                    // dispatcher and the callback runs off the main thread. Result callbacks in
                    // onResults run on Main instead.
                    coroutineScope.launch {
                        onTextTranslationState.invoke(
                            TextTranslationError("$error : $errorMessage")
                        )
                    }
                }

                override fun onResults(results: Bundle?) {
                    Log.i(TAG, "onResults " + results)
                    // A null bundle is dropped without reporting any state, so the caller gets
                    // neither a result nor an error.
                    if (results == null)
                        return
                    coroutineScope.launch(Dispatchers.Main) {

                        if (results.containsKey(SpeechRecognizer.RESULTS_RECOGNITION)) {
                            val voiceResults = results
                                .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                            // An empty or missing result list is also skipped silently; only the
                            // first entry is used, which matches EXTRA_MAX_RESULTS of 1.
                            if (voiceResults != null && voiceResults.isNotEmpty()) {
                                try {
                                    val data = results
                                        .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.get(0)
                                    if (data != null) {
                                        // Cancelling after the first phrase stops further
                                        // callbacks for this session. The field stays non-null, so
                                        // a later stopRecording still calls stopListening and can
                                        // still report the live stop state.
                                        speechRecognizer?.cancel()
                                        // copy is called through a safe call, so if the state was
                                        // never seeded the result stays null and nothing is
                                        // reported.
                                        recognizeSpeakingInputLanguage = recognizeSpeakingInputLanguage?.copy(
                                            speakingText = data
                                        )
                                        recognizeSpeakingInputLanguage?.let {
                                            onTextTranslationState.invoke(it)
                                        }
                                    }
                                } catch (e: Exception) {
                                    Log.e(TAG, e.toString())
                                    onTextTranslationState.invoke(TextTranslationError("Reason= ${e.localizedMessage}"))
                                    // After reporting the error, the recognizer is destroyed and
                                    // cleared so no further results arrive.
                                    stopRecordingWhileError()
                                }
                            }
                        }
                    }
                }

                override fun onPartialResults(partialResults: Bundle?) {
                    Log.i(TAG, "onPartialResults " + partialResults)
                }

                override fun onEvent(eventType: Int, params: Bundle?) {
                    Log.i(TAG, "onEvent eventType " + eventType)
                }

            }
            speechRecognitionListener?.let { listener ->
                initSpeechListener(inputLanguage, listener)
                // The state is reset before listening starts, so text from an earlier session
                // cannot be reported with the new language.
                recognizeSpeakingInputLanguage = SpeakingInputLanguage(
                    BigInteger.valueOf(0), "", inputLanguage
                )
                // If the intent were null, the launch returns here and listening never starts;
                // initSpeechListener sets the intent just before this.
                speechRecognizer?.startListening(speechRecognizerIntent ?: return@launch)
            }
        }
    }

    override fun stopRecording(
        onTextTranslationState: (TextTranslationState) -> Unit,
        isLiveTranslation: Boolean,
        platform: String
    ) {
        // Stops listening without destroying the recognizer, because a final onResults may still
        // arrive. When no recognizer is held, the method returns early and reports nothing, even
        // for live translation.
        speechRecognizer?.run {
            stopListening()
            speechRecognizer = null
        } ?: return
        if (isLiveTranslation) {
            // The live stop state is reported only when isLiveTranslation is true and a recognizer
            // was held.
            onTextTranslationState.invoke(TextTranslationLiveStopState)
        }
    }

    /**
     * Same as stopRecording, but no state is reported, and the recognizer is destroyed, as no
     * result is awaited. It is used from the onResults catch path.
     */
    override fun stopRecordingWhileError() {
        speechRecognizer?.run {
            stopListening()
            destroy()
            speechRecognizer = null
        }
    }

    override suspend fun imageToText(
        imageByteArray: ByteArray,
        inputLanguageSupport: SupportedLanguage,
        imageToTextState: (ImageToTextState) -> Unit
    ) {
        TODO("Not yet implemented")
    }

    override suspend fun detectImageText(
        imageByteArray: ByteArray,
        inputLanguageSupport: SupportedLanguage,
        detectImageTextState: (DetectImageTextState) -> Unit
    ) = Unit

    /**
     * Replaced each time a textToSpeech flow is collected; stopTextToSpeech acts on the latest one
     * only.
     */
    private var ttsManager: TTSManager? = null

    override fun stopTextToSpeech() {
        ttsManager?.stopSpeaking()
    }

    override suspend fun textToSpeech(
        textSupportedLanguage: SupportedLanguage,
        text: String,
        isFemale: Boolean,
        onTextToSpeechState: (TextToSpeechState) -> Unit,
        platform: String?
    ): Flow<TextToSpeechState> {
        // The flow emits nothing; all progress goes through onTextToSpeechState. The TTSManager is
        // created only when the flow is collected, not when textToSpeech is called.
        return flow {
            ttsManager = TTSManager(context,
                object : TTSManager.TTSListener {
                    override fun onTTSInit() {
                        // Speaking starts only after the engine reports init. It reads the
                        // ttsManager field, so it speaks through whichever manager is stored at
                        // that moment.
                        ttsManager?.startSpeaking(text)
                    }

                    override fun onSpeakingStarted() {
                        onTextToSpeechState(TextToSpeechStarted(SpeechInfo(null,0)))
                    }

                    override fun onSpeakingEnded() {
                        onTextToSpeechState(TexToSpeechSuccess)
                    }

                    override fun onAboutToSpeak() {
                        onTextToSpeechState(TextToSpeechLoading)
                    }

                    override fun onError(error: TTSManager.TTSError) {
                        // The error's enum name is the text passed on to the caller.
                        onTextToSpeechState(TextToSpeechError(error.name))
                    }
                },
                textSupportedLanguage.languageCode)
        }
    }

    override suspend fun translateBatchText(
        inputText: List<String>,
        inputLanguage: SupportedLanguage,
        translationLanguage: SupportedLanguage,
        isIndirectTranslation: Boolean,
        platform: String?,
        onError: (String) -> Unit,
        onTranslatedText: (List<String>) -> Unit
    ) = Unit

    override suspend fun transliterateText(
        platform: String, text: String, inputLanguage: String,
        translationLanguage: String, onTransliteratedText: ((String) -> Unit), onError: ((String) -> Unit)
    ) = Unit

    override suspend fun detectLanguage(
        platform: String,
        text: String,
        detectLanguageState: (DetectLanguageState) -> Unit
    ) = Unit

    override suspend fun translateText(
        inputText: String,
        inputLanguage: SupportedLanguage,
        translationLanguage: SupportedLanguage,
        isIndirectTranslation: Boolean,
        platform: String?,
        screenName: String?,
        onError: (String) -> Unit
    ): Flow<String> {
        // Emits at most one value, the final translation; every failure goes to onError instead of
        // being thrown into the flow.
        return flow {
            //Same input and output language, no translation needed
            if (inputLanguage.languageCode == translationLanguage.languageCode) {
                this.emit(inputText)
                return@flow
            }
            // These start as the direct-translation inputs and are replaced only by a non-empty
            // English pivot result.
            var textToTranslate = inputText
            var inputLanguageToUse = inputLanguage
            //If input language is not English and translation language is not English then first translate in English and then to required language
            if (translationLanguage.languageCode != SupportedLanguage.English.languageCode
                && inputLanguage.languageCode != SupportedLanguage.English.languageCode
            ) {
                //Translation to English
                if (isIndirectTranslation) {
                    try {
                        val translation = googleTextTranslationService.translate(
                            inputText,
                            inputLanguage.locale.language,
                            SupportedLanguage.English.locale.language
                        )
                        if (translation.isNotEmpty()) {
                            textToTranslate = translation
                            inputLanguageToUse = SupportedLanguage.English
                        }
                    } catch (e: SocketTimeoutException) {
                        onError.invoke("Connection timeout. Please try again")
                    } catch (e: Exception) {
                        onError.invoke("Some error occurred while translating")
                    }
                }
            }
            //Translating text from input language to desired language
            try {
                // The service is given locale.language codes, not the languageCode values used in
                // the comparisons above.
                val translation = googleTextTranslationService.translate(
                    textToTranslate,
                    inputLanguageToUse.locale.language,
                    translationLanguage.locale.language
                )
                if (translation.isNotEmpty()) {
                    // HTML entities in the service's response are decoded before the text is
                    // emitted.
                    this.emit(TextTranslationHelper.replaceHtmlEntities(translation))
                } else {
                    onError.invoke("Some error occurred while translating")
                }
            } catch (e: SocketTimeoutException) {
                onError.invoke("Connection timeout. Please try again")
            } catch (e: Exception) {
                onError.invoke("Some error occurred while translating")
            }
        }
    }
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others. Coroutines
     * launched without a dispatcher run on IO.
     */
    var coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    companion object {
        // Log tag used by every Log call in this class.
        const val TAG = "GoogleTextTranslationImpl"
    }
}
