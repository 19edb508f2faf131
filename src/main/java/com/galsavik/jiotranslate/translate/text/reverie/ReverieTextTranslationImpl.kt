/*
 * Implements the TextTranslationManager contract on Reverie services, covering streamed
 * speech-to-text, text-to-text translation and text-to-speech. startRecording opens a socket
 * through the speech-to-text service and launches a read loop that pushes microphone chunks into
 * it. stopRecording ends a session by stopping the audio stream and sending an end marker. Both
 * share isRecording, stopJob, readJob and one IO coroutine scope. translateText and textToSpeech
 * wrap single service calls in cold flows that report failures through callbacks rather than by
 * throwing.
 */
package com.galsavik.jiotranslate.translate.text.reverie

import android.annotation.SuppressLint
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import com.galsavik.jiotranslate.throttleLatest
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
import com.galsavik.jiotranslate.translate.text.event.TextTranslationLimitStopState
import com.galsavik.jiotranslate.translate.text.event.TextTranslationLiveStopState
import com.galsavik.jiotranslate.translate.text.event.TextTranslationState
import com.galsavik.jiotranslate.translate.text.googleapi.AudioPlayerManager
import com.galsavik.jiotranslate.translate.text.googleapi.AudioStreamManager
import com.galsavik.jiotranslate.translate.text.model.DetectImageTextState
import com.galsavik.jiotranslate.translate.text.model.DetectLanguageState
import com.galsavik.jiotranslate.translate.text.model.ImageToTextState
import java.math.BigInteger
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import okio.ByteString.Companion.toByteString

/**
 * speechKey is passed to the translation and text-to-speech services and placed in the streaming
 * URL; audioStreamManager supplies the microphone recorder whose chunks the read loop forwards.
 */
class ReverieTextTranslationImpl(
    private val speechKey: String,
    private val audioStreamManager: AudioStreamManager
) : TextTranslationManager {

    /**
     * Shared between the read loop and the job launched by stopRecording; once this turns false,
     * the loop exits after its next read.
     */
    private var isRecording = true
    /**
     * Held so startRecording can cancel a pending stop or read from an earlier session before
     * starting a new one.
     */
    private var stopJob: Job? = null
    private var readJob: Job? = null
    /**
     * The SupervisorJob keeps one failing child, such as a read loop or stop job, from cancelling
     * the others launched here.
     */
    private var coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    //Services
    private val reverieSpeechToTextService by lazy {
        ReverieSpeechToTextService()
    }
    /**
     * Each service is built lazily on first use; the translation and text-to-speech services
     * receive speechKey.
     */
    private val reverieTextToTextTranslationService by lazy {
        ReverieTextToTextTranslationService(speechKey)
    }
    private val reverieTextToSpeechService by lazy {
        ReverieTextToSpeechService(speechKey)
    }

    override suspend fun detectImageText(
        imageByteArray: ByteArray,
        inputLanguageSupport: SupportedLanguage,
        detectImageTextState: (DetectImageTextState) -> Unit
    ) {
        // Not handled by this implementation
    }

    override suspend fun detectLanguage(
        platform: String,
        text: String,
        detectLanguageState: (DetectLanguageState) -> Unit
    ) {
        // Not handled by this implementation
    }

    override suspend fun imageToText(
        imageByteArray: ByteArray,
        inputLanguageSupport: SupportedLanguage,
        imageToTextState: (ImageToTextState) -> Unit
    ) {
        // Not handled by this implementation
    }

    override suspend fun transliterateText(
        platform: String,
        text: String,
        inputLanguage: String,
        translationLanguage: String,
        onTransliteratedText: (text: String) -> Unit,
        onError: (text: String) -> Unit,
    ) {

    }

    override fun initTextTranslation() {
        Log.d(TAG, "initTextTranslation")
    }

    /**
     * The order of the next steps matters: a stop job left over from an earlier session could
     * otherwise flip isRecording to false after it is reset below, ending the new loop early.
     */
    @SuppressLint("MissingPermission")
    override fun startRecording(
        inputLanguage: SupportedLanguage,
        onTextTranslationState: (TextTranslationState) -> Unit,
        isLiveTranslation: Boolean,
        platform: String
    ) {
        stopJob?.cancel()
        readJob?.cancel()
        audioStreamManager.stop()
        isRecording = true
        audioStreamManager.initAudioRecorder()

        // The language parameter comes from the input language's initialLanguageCode, so the
        // stream is tied to the language chosen at start.
        val webUrl =
            "wss://revapi.reverieinc.com/stream?apikey=$speechKey&appid=YOUR_APP_ID&appname=stt_stream&src_lang=${inputLanguage.initialLanguageCode}&domain=hellojio&timeout=120&silence=20"


        // The callback receives the recognised text and an isTranslating flag; an empty text only
        // matters when isTranslating is set, and then it reports an error.
        reverieSpeechToTextService.connectSocket(
            webUrl,
            isLiveTranslation,
            speakingText = { it, isTranslating ->
                if (it.isNotEmpty()) {
                    // A non-live session reports the text once with the last flag false; the live
                    // branch below separates translating results from partial ones.
                    if (isLiveTranslation.not()) {
                        onTextTranslationState(
                            SpeakingInputLanguage(
                                speakingDuration = BigInteger.valueOf(
                                    0
                                ), it, inputLanguage, false
                            )
                        )
                    } else {
                        // A result marked as translating is reported immediately with
                        // isTranslating set, skipping the throttle used for partial text.
                        if (isTranslating) {
                            onTextTranslationState(
                                SpeakingInputLanguage(
                                    speakingDuration = BigInteger.valueOf(0),
                                    it,
                                    inputLanguage,
                                    false,
                                    isTranslating = true
                                )
                            )
                        } else {
                            // Partial live text is reported with the last flag true, routed
                            // through throttleLatest with a 1500 ms delay on coroutineScope.
                            throttleLatest<Unit>(
                                delayMillis = 1500L,
                                scope = coroutineScope
                            ) { _ ->
                                onTextTranslationState(
                                    SpeakingInputLanguage(
                                        speakingDuration = BigInteger.valueOf(
                                            0
                                        ), it, inputLanguage, true
                                    )
                                )
                            }.invoke(Unit)
                        }
                    }
                } else{
                    if(isTranslating){
                        onTextTranslationState(TextTranslationError("Sorry, unable to translate.  Please ensure clear audio and speak in your chosen language"))
                    }
                }

                if (isLiveTranslation.not()) {
                    // Once a result arrives in non-live mode, recording is stopped with the live
                    // flag set to true. As a result, stopRecording waits 1500 ms, sends the end
                    // marker and reports TextTranslationLiveStopState.
                    stopRecording(
                        onTextTranslationState = onTextTranslationState,
                        isLiveTranslation = true,
                        platform = platform
                    )
                }

            }
        )
        // One buffer is reused for every read; each send copies only the first bytesRead bytes
        // into a ByteString.
        val buffer = ByteArray(audioStreamManager.getBufferSizeRecording())

        // Track start time
        val startTime = System.currentTimeMillis()

        // The loop runs on the IO scope until the job is cancelled, a 59 second cap is reached,
        // isRecording turns false, the recorder is missing or an exception occurs.
        readJob = coroutineScope.launch {
            while (isActive) {
                try {
                    var currentIsRecording = false

                    // If getAudioRecord returns null, currentIsRecording stays false and the loop
                    // breaks on this pass.
                    audioStreamManager.getAudioRecord()?.let { record ->

                        val bytesRead = record.read(buffer, 0, buffer.size)

                        if (bytesRead < -1) {
                            return@launch
                        }

                        // send chunk
                        reverieSpeechToTextService.sendAudioBytes(
                            buffer.toByteString(
                                0,
                                bytesRead
                            )
                        )

                        // Check if 59 seconds passed
                        val elapsed = System.currentTimeMillis() - startTime
                        // For example, at an elapsed time of 59 000 ms the session is stopped with
                        // the caller's live flag, then TextTranslationLimitStopState is reported
                        // after stopRecording has only launched its job.
                        if (elapsed >= 59_000) {
                            stopRecording(
                                onTextTranslationState = onTextTranslationState,
                                isLiveTranslation = isLiveTranslation,
                                platform = platform
                            )

                            onTextTranslationState(TextTranslationLimitStopState)
                            return@launch
                        }

                        // The flag is read after a chunk has been sent, so the chunk read just
                        // before a stop still reaches the socket.
                        currentIsRecording = isRecording
                    }

                    if (currentIsRecording.not()) {
                        break
                    }

                } catch (e: Exception) {
                    // Any failure in reading or sending ends the session: an error is reported,
                    // the flag is cleared and the audio stream is stopped before leaving the loop.
                    onTextTranslationState(TextTranslationError("Sorry, unable to translate.  Please ensure clear audio and speak in your chosen language"))
                    isRecording = false
                    audioStreamManager.stop()
                    break
                }
            }
        }
    }

    /**
     * Audio capture stops at once, while the end marker is sent from a coroutine, so this returns
     * before the socket has been told the stream is over.
     */
    override fun stopRecording(
        onTextTranslationState: (TextTranslationState) -> Unit,
        isLiveTranslation: Boolean,
        platform: String
    ) {
        audioStreamManager.stop()
        // Kept in stopJob so a following startRecording can cancel it before it clears isRecording
        // or sends the marker into the new session.
        stopJob = coroutineScope.launch {
            //waiting for no incoming speech from user
            if (isLiveTranslation) {
                // In live mode the 1500 ms pause comes before isRecording is cleared and the
                // marker is sent.
                delay(1500)
            }

            isRecording = false

            // The text marker goes through the same send path as the audio chunks.
            reverieSpeechToTextService.sendAudioBytes("--EOF--".encodeToByteArray().toByteString())

            // Only live sessions report TextTranslationLiveStopState; a non-live stop reports
            // nothing here.
            if (isLiveTranslation) {
                onTextTranslationState(TextTranslationLiveStopState)
            }
        }
    }

    override fun stopRecordingWhileError() {
        Log.d(TAG, "stopRecordingWhileError")
    }

    /**
     * Progress is reported only through onTextToSpeechState; the returned flow emits no values,
     * and its body runs only when the flow is collected.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun textToSpeech(
        textSupportedLanguage: SupportedLanguage,
        text: String,
        isFemale: Boolean,
        onTextToSpeechState: (TextToSpeechState) -> Unit,
        platform: String?
    ): Flow<TextToSpeechState> {

        // The voice is the language code plus a gender suffix, so "hi" with isFemale true gives
        // "hi_female".
        val voiceName = textSupportedLanguage.initialLanguageCode.plus(if (isFemale) "_female" else "_male")

        return flow {
            try {
                // Loading is reported before the network call, so a timeout still follows a
                // loading state with an error.
                onTextToSpeechState(TextToSpeechLoading)
                val audioBytes = reverieTextToSpeechService.translate(text, voiceName)
                if (audioBytes != null) {
                    val audioInfo = audioBytes.getAudioDurationInSeconds()
                    onTextToSpeechState(TextToSpeechStarted(SpeechInfo(audioBytes, audioInfo)))
                    // Success is reported from the callback passed to playAudioBytes, after
                    // TextToSpeechStarted has given the audio and its duration in seconds.
                    AudioPlayerManager.playAudioBytes(audioBytes) {
                        onTextToSpeechState(TexToSpeechSuccess)
                    }
                } else {
                    // A null result from the service is reported with the same message as a
                    // general exception.
                    onTextToSpeechState(TextToSpeechError("Error while playing. Please try again"))
                }
            } catch (e: SocketTimeoutException) {
                onTextToSpeechState(TextToSpeechError("Connection timeout. Please try again"))
            } catch (e: Exception) {
                onTextToSpeechState(TextToSpeechError("Error while playing. Please try again"))
            }
        }
    }

    override fun stopTextToSpeech() {
        AudioPlayerManager.stopPlayback()
    }

    /**
     * The flow emits at most one string, and only when the final translation is non-empty.
     * Failures go to onError, and the flow then completes without emitting.
     */
    override suspend fun translateText(
        inputText: String,
        inputLanguage: SupportedLanguage,
        translationLanguage: SupportedLanguage,
        isIndirectTranslation: Boolean,
        platform: String?,
        screenName: String?,
        onError: (message: String) -> Unit
    ): Flow<String> {
        return flow {
            // When both languages share a languageCode, the input is emitted unchanged without any
            // service call.
            if (inputLanguage.languageCode == translationLanguage.languageCode) {
                emit(inputText)
            } else {
                // These two values start as the input and are replaced only when the English pivot
                // below succeeds.
                var currentTranslationText = inputText
                var currentTranslationLang = inputLanguage
                val englishLanguage = SupportedLanguage.English
                //Translate from active input language to english
                if(translationLanguage.languageCode != englishLanguage.languageCode &&
                    inputLanguage.languageCode != englishLanguage.languageCode && isIndirectTranslation){
                    try {
                        // Indirect mode pivots through English when neither side is English; for
                        // example, Hindi to Tamil becomes Hindi to English, then English to Tamil.
                        val translatedResponse = reverieTextToTextTranslationService.translate(currentTranslationText, inputLanguage.locale.language, englishLanguage.locale.language)
                        // An empty pivot result or a caught failure leaves the original text and
                        // language in place. The second call then translates directly, although
                        // onError may already have been called for the pivot.
                        if(translatedResponse.isNotEmpty())
                        {
                            currentTranslationText = translatedResponse
                            currentTranslationLang = englishLanguage
                        }
                    } catch (e: SocketTimeoutException) {
                        onError("Connection timeout. Please try again")
                    } catch (e: Exception) {
                        onError("Some error occurred while translating")
                    }
                }

                //Translate to active output
                try {
                    // Locale language codes are used here, unlike the languageCode comparison
                    // above.
                    val translatedResponse = reverieTextToTextTranslationService.translate(currentTranslationText, currentTranslationLang.locale.language, translationLanguage.locale.language)
                    if(translatedResponse.isNotEmpty())
                    {
                        // HTML entities in the service result are replaced before the text is
                        // emitted.
                        val finalTranslatedText = TextTranslationHelper.replaceHtmlEntities(translatedResponse)
                        emit(finalTranslatedText)
                    }else{
                        // An empty final result emits nothing and is reported the same way as a
                        // general exception.
                        onError("Some error occurred while translating")
                    }
                } catch (e: SocketTimeoutException) {
                    onError("Connection timeout. Please try again")
                } catch (e: Exception) {
                    onError("Some error occurred while translating")
                }
            }

        }
    }

    override suspend fun translateBatchText(
        inputText: List<String>,
        inputLanguage: SupportedLanguage,
        translationLanguage: SupportedLanguage,
        isIndirectTranslation: Boolean,
        platform: String?,
        onError: (message: String) -> Unit,
        onTranslatedText: (outputText: List<String>) -> Unit
    ) {

    }

    companion object {
        const val TAG = "ReverieTextTranslationImpl"
    }
}
