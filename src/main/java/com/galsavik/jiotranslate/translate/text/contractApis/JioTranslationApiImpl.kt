/*
 * Connects TextTranslationManager calls to a remote translation repository: it records microphone
 * PCM into an in-memory buffer, wraps it as 16 kHz mono 16-bit WAV in Base64, and sends it for
 * speech recognition, and it also dispatches text, batch, transliteration, language-detection,
 * image and text-to-speech requests. Nearly every request is launched on one shared IO scope, and
 * results come back through the caller's callbacks via collector objects rather than return
 * values. startRecording fills outputStream, speechInputLang and recordingDuration, and
 * stopRecording and startLiveTranslate read them, so a recording must have started before either
 * sends audio.
 */
package com.galsavik.jiotranslate.translate.text.contractApis

import android.media.AudioRecord
import android.os.Build
import android.util.Base64
import android.util.Log

import androidx.annotation.RequiresApi

import com.galsavik.jiotranslate.network.JtInternetHelper
import com.galsavik.jiotranslate.network.api.contractApis.JioTranslateRepository
import com.galsavik.jiotranslate.network.api.contractApis.model.Audio
import com.galsavik.jiotranslate.network.api.contractApis.model.BatchTranslationRequest
import com.galsavik.jiotranslate.network.api.contractApis.model.Config
import com.galsavik.jiotranslate.network.api.contractApis.model.DetectLanguageRequest
import com.galsavik.jiotranslate.network.api.contractApis.model.ImageContent
import com.galsavik.jiotranslate.network.api.contractApis.model.ImageToTextRequest
import com.galsavik.jiotranslate.network.api.contractApis.model.SpeechToTextRequest
import com.galsavik.jiotranslate.network.api.contractApis.model.TextToSpeechRequest
import com.galsavik.jiotranslate.network.api.contractApis.model.TransliterateTextRequest
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.jiotranslate.translate.helper.TranslateHelper
import com.galsavik.jiotranslate.translate.text.TextTranslationManager
import com.galsavik.jiotranslate.translate.text.event.LiveTextTranslationSuccess
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechError
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechFinish
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechState
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechSuccess
import com.galsavik.jiotranslate.translate.text.event.TextTranslationError
import com.galsavik.jiotranslate.translate.text.event.TextTranslationLimitStopState
import com.galsavik.jiotranslate.translate.text.event.TextTranslationState
import com.galsavik.jiotranslate.translate.text.event.TextTranslationSuccess
import com.galsavik.jiotranslate.translate.text.googleapi.AudioPlayerManager
import com.galsavik.jiotranslate.translate.text.googleapi.AudioStreamManager
import com.galsavik.jiotranslate.translate.text.model.DetectImageTextError
import com.galsavik.jiotranslate.translate.text.model.DetectImageTextLoading
import com.galsavik.jiotranslate.translate.text.model.DetectImageTextState
import com.galsavik.jiotranslate.translate.text.model.DetectImageTextSuccess
import com.galsavik.jiotranslate.translate.text.model.DetectLanguageError
import com.galsavik.jiotranslate.translate.text.model.DetectLanguageLoading
import com.galsavik.jiotranslate.translate.text.model.DetectLanguageState
import com.galsavik.jiotranslate.translate.text.model.DetectLanguageSuccess
import com.galsavik.jiotranslate.translate.text.model.ImageToTextError
import com.galsavik.jiotranslate.translate.text.model.ImageToTextLoading
import com.galsavik.jiotranslate.translate.text.model.ImageToTextState
import com.galsavik.jiotranslate.translate.text.model.ImageToTextSuccess

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.SocketTimeoutException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow

/**
 * The constructor takes only the audio manager; the network helper and the repository are created
 * lazily on first use.
 */
class JioTranslationApiImpl(
    private val audioStreamManager: AudioStreamManager
) : TextTranslationManager {
    /**
     * Used only by stopRecording, to report an offline error without starting any upload.
     */
    private val internetHelper: JtInternetHelper by lazy {
        JtInternetHelper()
    }
    /**
     * SupervisorJob means one failed request coroutine does not cancel the scope or its sibling
     * requests.
     */
    internal var coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Written by the recording coroutine and snapshotted with toByteArray by stopRecording and
     * startLiveTranslate; each recording replaces it with a new stream, and it stays null until
     * the first recording coroutine runs.
     */
    private var outputStream: ByteArrayOutputStream? = null
    internal val jioTranslateRepository: JioTranslateRepository by lazy {
        JioTranslateRepositoryProvider()
    }
    /**
     * Its jioTranslateWebName becomes the live speech-to-text language, with an empty string sent
     * when it is null.
     */
    internal var speechInputLang: SupportedLanguage? = null
    /**
     * Whole seconds, truncated: in timed mode the total elapsed time (59,400 ms gives 59), in live
     * mode the length of the current silence.
     */
    internal var recordingDuration: Long? = null
    /**
     * Only the most recently launched text-to-speech job is kept, so a new request overwrites the
     * reference to an earlier one.
     */
    private var textToSpeechJob: Job? = null

    /**
     * Does nothing; every dependency comes from the constructor or is created lazily.
     */
    override fun initTextTranslation() {
    }

    companion object {
        const val TAG = "JioTranslationApiImpl"
    }

    /**
     * Reads chunks until the manager's audioRecord becomes null or a read fails. Timed mode stops
     * itself at 59 seconds and hands off to stopRecording. Live mode sends the capture for
     * recognition after each pause of 500 ms.
     */
    override fun startRecording(
        inputLanguage: SupportedLanguage,
        onTextTranslationState: (TextTranslationState) -> Unit,
        isLiveTranslation: Boolean,
        platform: String
    ) {
        // Stops any capture still running before the new session is set up.
        audioStreamManager.stop()

        speechInputLang = inputLanguage

        coroutineScope.launch(Dispatchers.IO) {
            audioStreamManager.initAudioRecorder()
            // Sized after initAudioRecorder, so it matches the recorder's buffer size; each read
            // reuses it, and only the first bytesRead bytes are new.
            val buffer = ByteArray(audioStreamManager.bufferSizeRecording) // variable buffer size

            // Open a byte array output stream to store the captured audio data
            outputStream = ByteArrayOutputStream()

            // Time of the last sound heard, used to measure silence
            var silenceStartTime: Long = System.currentTimeMillis()
            // Whether the current silence has already been sent for translation
            var isSilenceHandled = false
            // Start time of the recording session
            val startTime = silenceStartTime
            try {
                while (true) {
                    // Once audioRecord is null, the loop ends without any further callback.
                    val audioRecord: AudioRecord = audioStreamManager.audioRecord ?: break
                    // Attempt to read audio data into the buffer
                    val bytesRead = audioRecord.read(buffer, 0, buffer.size)
                    // Interpolating a ByteArray logs its type and identity hash, not the audio
                    // samples.
                    Log.e(
                        TAG,
                        "coming here : $buffer"
                    )

                    // Results below -1, such as AudioRecord.ERROR_INVALID_OPERATION (-3), end the
                    // loop.
                    if (bytesRead < -1) {
                        break
                    }
                    Log.e(
                        TAG,
                        "coming here : $buffer"
                    )
                    // Write the audio data to the output stream
                    outputStream?.write(buffer, 0, bytesRead)

                    // Calculate elapsed time
                    if (!isLiveTranslation) {
                        // Measured from the session start, not from the last sound.
                        val elapsedTime = System.currentTimeMillis() - startTime
                        recordingDuration = elapsedTime / 1000
                        // The limit is checked after each read, so recording stops on the first
                        // chunk that completes at or beyond 59,000 ms.
                        val exceed = elapsedTime >= 59 * 1000
                        if (exceed) {
                            // Uploads what was captured before the limit state is reported and the
                            // loop exits.
                            stopRecording(onTextTranslationState, false, platform)
                            onTextTranslationState.invoke(TextTranslationLimitStopState)
                            break
                        }
                    } else {
                        // Check for silence while recording
                        val isCurrentlySilent =
                            TranslateHelper.isSilenceDetected(buffer)

                        if (isCurrentlySilent) {
                            // Silence is measured from the last non-silent chunk, or from the
                            // session start if there has been no sound yet.
                            val durationOfSilence =
                                System.currentTimeMillis() - silenceStartTime
                            recordingDuration = durationOfSilence / 1000

                            // Example: sound ends at t, and a silent chunk read at t+520 ms fires
                            // one request; later silent chunks skip because the flag is set. Each
                            // request carries the whole stream since the session began, not just
                            // the latest phrase.
                            if (!isSilenceHandled && durationOfSilence >= 500L) {
                                // Translate what was recorded once enough silence is detected
                                startLiveTranslate(
                                    platform,
                                    onTextTranslationState
                                )
                                isSilenceHandled = true
                            }
                        } else {
                            // Reset the silence tracking if there's sound
                            silenceStartTime = System.currentTimeMillis()
                            // Resetting here lets the next pause of 500 ms send again.
                            isSilenceHandled = false
                        }
                    }
                }
            } catch (e: Exception) {
                // Handle any exceptions that might occur during the recording process
                Log.e(TAG, "exception: $e")
                // The error is only logged; the caller gets no state callback.
                audioStreamManager.stop()
            }
        }
    }

    /**
     * Offline, the error is reported synchronously on the calling thread. Online, the buffer is
     * snapshotted, WAV-encoded and passed to speechToTextAndCollect in a separate coroutine, and
     * an empty capture reports TextTranslationError("7") instead.
     */
    override fun stopRecording(
        onTextTranslationState: (TextTranslationState) -> Unit,
        isLiveTranslation: Boolean,
        platform: String
    ) {
        audioStreamManager.stop()
        if (internetHelper.isOnline()) {
            coroutineScope.launch(Dispatchers.IO) {
                // If no recording ever created a stream, this returns with no callback at all.
                val capturedAudio: ByteArray = outputStream?.toByteArray() ?: return@launch
                val speechText = Base64.encodeToString(
                    PcmToWavUtil.pcmToWav(
                        capturedAudio,
                        channel = 1,
                        sampleRate = 16000,
                        bitrate = 16
                    ), Base64.NO_WRAP
                )
                try {
                    if (capturedAudio.isEmpty()) {
                        onTextTranslationState.invoke(TextTranslationError("7"))
                    } else {
                        // The upload runs as its own child of the shared scope, apart from this
                        // encoding coroutine.
                        coroutineScope.launch(Dispatchers.IO) {
                            speechToTextAndCollect(platform, speechText, onTextTranslationState)
                        }
                    }
                } catch (_: SocketTimeoutException) {
                    onTextTranslationState.invoke(TextTranslationError("Connection timeout. Please try again"))
                }
            }
        } else {
            onTextTranslationState.invoke(TextTranslationError("No internet connection. Please ensure clear audio and try again."))
        }
    }

    override fun stopRecordingWhileError() {
    }

    /**
     * Cancels the tracked request coroutine first, then stops whatever AudioPlayerManager is
     * currently playing.
     */
    override fun stopTextToSpeech() {
        textToSpeechJob?.cancel()
        AudioPlayerManager.stopPlayback()
    }

    /**
     * The flow is cold and emits nothing: each collection only launches a request-and-play job and
     * completes, and progress arrives through onTextToSpeechState.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun textToSpeech(
        textSupportedLanguage: SupportedLanguage,
        text: String,
        isFemale: Boolean,
        onTextToSpeechState: (TextToSpeechState) -> Unit,
        platform: String?
    ): Flow<TextToSpeechState> {
        return flow {
            textToSpeechJob = coroutineScope.launch(Dispatchers.IO) {
                requestAndPlayTextToSpeech(platform, text, textSupportedLanguage, isFemale, onTextToSpeechState)
            }
        }
    }

    /**
     * Empty input or identical language codes return quietly with no callback. Otherwise the
     * request is fire-and-forget: indirect mode pivots through English, and a null platform
     * defaults to "google".
     */
    override suspend fun translateBatchText(
        inputText: List<String>,
        inputLanguage: SupportedLanguage,
        translationLanguage: SupportedLanguage,
        isIndirectTranslation: Boolean,
        platform: String?,
        onError: ((error: String) -> Unit),
        onTranslatedText: (data: List<String>) -> Unit
    ) {
        if (inputText.isEmpty()) {
            return
        } else if (inputLanguage.languageCode == translationLanguage.languageCode) {
            return
        } else {
            if (isIndirectTranslation) {
                coroutineScope.launch(Dispatchers.IO) {
                    jioTranslateRepository.indirectBatchTranslate(
                        BatchTranslationRequest(
                            platform = platform ?: "google",
                            text = inputText,
                            sourceLanguage = inputLanguage.jioTranslateWebName,
                            targetLanguage = translationLanguage.jioTranslateWebName,
                            indirectLanguage = "English"
                        )
                    ).collect(IndirectBatchTranslateCollector(onTranslatedText, onError))
                }
            } else {
                coroutineScope.launch(Dispatchers.IO) {
                    jioTranslateRepository.directBatchTranslate(
                        BatchTranslationRequest(
                            platform = platform ?: "google",
                            text = inputText,
                            sourceLanguage = inputLanguage.jioTranslateWebName,
                            targetLanguage = translationLanguage.jioTranslateWebName
                        )
                    ).collect(DirectBatchTranslateCollector(onTranslatedText, onError))
                }
            }
        }
    }

    override suspend fun translateText(
        inputText: String,
        inputLanguage: SupportedLanguage,
        translationLanguage: SupportedLanguage,
        isIndirectTranslation: Boolean,
        platform: String?,
        screenName: String?,
        onError: ((error: String) -> Unit)
    ): Flow<String> {
        // Empty input closes the flow without a value; matching languages give back the input
        // unchanged, with no request.
        return channelFlow<String> {
            // channelFlow keeps the flow open until this block and any coroutines it starts in the
            // producer scope have finished.
            translateTextBlock(inputText, inputLanguage, translationLanguage, isIndirectTranslation, this@JioTranslationApiImpl, platform, onError)
        }
    }

    /**
     * Returns as soon as the request is launched; the result or error reaches the caller only
     * through the collector's callbacks.
     */
    override suspend fun transliterateText(
        platform: String,
        text: String,
        inputLanguage: String,
        translationLanguage: String,
        onTransliteratedText: (languageTranslated: String) -> Unit,
        onError: ((error: String) -> Unit)
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            jioTranslateRepository.transliterateText(
                TransliterateTextRequest(
                    platform = platform,
                    text = text,
                    sourceLanguage = inputLanguage,
                    targetLanguage = translationLanguage,
                )
            ).collect(TransliterateTextCollector(onError, onTransliteratedText))
        }
    }

    /**
     * The image is Base64-encoded without line breaks and sent to the vision detect endpoint
     * with raw_response set. inputLanguageSupport is not used in the request.
     */
    override suspend fun detectImageText(
        imageByteArray: ByteArray,
        inputLanguageSupport: SupportedLanguage,
        detectImageTextState: (DetectImageTextState) -> Unit
    ) {
        val image = Base64.encodeToString(imageByteArray, Base64.NO_WRAP)
        coroutineScope.launch(Dispatchers.IO) {
            DetectImageTextAction(image, this@JioTranslationApiImpl, detectImageTextState).execute()
        }
    }

    /**
     * Fire-and-forget: loading, success and error states arrive through detectLanguageState from
     * the collector.
     */
    override suspend fun detectLanguage(
        platform: String,
        text: String,
        detectLanguageState: (DetectLanguageState) -> Unit
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            jioTranslateRepository.detectLanguage(
                DetectLanguageRequest(
                    platform = platform,
                    text = text
                )
            ).collect(DetectLanguageCollector(detectLanguageState))
        }
    }

    /**
     * The request carries only the Base64 image, and imageToTextState receives every state.
     */
    override suspend fun imageToText(
        imageByteArray: ByteArray,
        inputLanguageSupport: SupportedLanguage,
        imageToTextState: (ImageToTextState) -> Unit
    ) {
        // Encoding happens on the calling thread before the launch, so large images cost time
        // there.
        val image = Base64.encodeToString(imageByteArray, Base64.NO_WRAP)
        coroutineScope.launch(Dispatchers.IO) {
            jioTranslateRepository.imageToText(
                ImageToTextRequest(
                    image = ImageContent(content = image)
                )
            ).collect(ImageToTextCollector(imageToTextState))
        }
    }

    /**
     * Called from the recording loop, so WAV encoding of the snapshot briefly pauses reading,
     * while the network call is launched separately and the loop keeps capturing.
     */
    private suspend fun startLiveTranslate(
        platform: String,
        onTextTranslationState: (TextTranslationState) -> Unit
    ) {
        val capturedAudio: ByteArray? = outputStream?.toByteArray()
        val speechText = Base64.encodeToString(
            PcmToWavUtil.pcmToWav(
                capturedAudio,
                channel = 1,
                sampleRate = 16000,
                bitrate = 16
            ), Base64.NO_WRAP
        )
        coroutineScope.launch(Dispatchers.IO) {
            // The config declares 16 kHz LINEAR16, matching pcmToWav's parameters, and duration
            // sends recordingDuration, which in live mode is the current silence length in
            // seconds.
            jioTranslateRepository.speechToText(
                SpeechToTextRequest(
                    platform = platform,
                    config = Config(
                        encoding = "LINEAR16",
                        sampleRateHertz = 16000,
                        language = speechInputLang?.jioTranslateWebName ?: ""
                    ),
                    audio = Audio(
                        content = speechText
                    ),
                    duration = recordingDuration?.toInt()
                )
            ).collect(StartLiveTranslateCollector(onTextTranslationState, this@JioTranslationApiImpl))
        }
    }
}
