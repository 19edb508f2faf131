/*
 * Streams live microphone audio to the Cloud Speech-to-Text streaming API and reports results
 * through callbacks. streamingMicRecognize sends a configuration request first. It then loops,
 * sending each PCM chunk read from the AudioStreamManager, until the recorder is gone or
 * stopRecording clears the shared isRecording flag. An observer held in responseObserver collects
 * the responses and hands the full list to onComplete at the end. The flag and observer are
 * object-wide, so sessions should not overlap.
 */
package com.galsavik.jiotranslate.translate.text.googleapi

import android.util.Log
import com.google.api.gax.rpc.ResponseObserver
import com.google.api.gax.rpc.StreamController
import com.google.auth.oauth2.GoogleCredentials
import com.google.cloud.speech.v1.RecognitionConfig
import com.google.cloud.speech.v1.RecognitionConfig.AudioEncoding
import com.google.cloud.speech.v1.SpeechClient
import com.google.cloud.speech.v1.SpeechSettings
import com.google.cloud.speech.v1.StreamingRecognitionConfig
import com.google.cloud.speech.v1.StreamingRecognizeRequest
import com.google.cloud.speech.v1.StreamingRecognizeResponse
import com.google.protobuf.ByteString
import com.galsavik.jiotranslate.translate.text.googleapi.AudioStreamManager.Companion.RECORD_SAMPLE_RATE
import com.galsavik.translation.logger.Logger
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream

object GoogleLiveSTTService {
    const val TAG = "GoogleLiveSTTService"

    private var responseObserver: ResponseObserver<StreamingRecognizeResponse>? = null
    /**
     * The read loop checks this flag, and each streamingMicRecognize call resets it to true. So
     * stopRecording only ends a session that is already running.
     */
    private var isRecording = true


    /**
     * This forwards to the most recently registered observer, which passes every response
     * collected so far to that session's onComplete callback.
     */
    private fun onComplete() {
        responseObserver?.onComplete()
    }

    fun stopRecording() {
        isRecording = false
    }

    fun streamingMicRecognize(
        credentials: String,
        languageCode: String,
        isLiveTranslation: Boolean = false,
        audioStreamManager: AudioStreamManager,
        onResponse: (responses: StreamingRecognizeResponse) -> Unit,
        onComplete: (responses: List<StreamingRecognizeResponse>) -> Unit,
        onError: (error: String) -> Unit,
    ) {
        isRecording = true
        try {
            // The credentials text is wrapped as a UTF-8 byte stream, which the provider lambda
            // parses when the client requests credentials.
            val stream: InputStream = ByteArrayInputStream(credentials.toByteArray(charset("UTF-8")))
            val speechClient = SpeechClient.create(
                SpeechSettings.newBuilder()
                    .setCredentialsProvider {
                        GoogleCredentials.fromStream(
                            stream
                        )
                    }
                    .build()
            )
            // use closes the client when this block exits, which happens after closeSend.
            speechClient.use { client ->

                val response = object : ResponseObserver<StreamingRecognizeResponse> {
                    private val speechList: MutableList<StreamingRecognizeResponse> = ArrayList()
                    override fun onStart(controller: StreamController) {}
                    override fun onResponse(response: StreamingRecognizeResponse) {
                        speechList.add(response)
                        // Every response, interim or final, is stored. Only in live-translation
                        // mode is it also forwarded at once; otherwise the caller sees results
                        // only through onComplete.
                        if (isLiveTranslation)
                            onResponse.invoke(response)
                    }

                    override fun onComplete() {
                        onComplete.invoke(speechList)
                    }

                    override fun onError(t: Throwable) {
                        Log.e(TAG, "onerror: ${t}")
                        Logger.error(TAG, "Fail to live speech $t")
                        // Clearing the flag ends the read loop after its current pass, and the
                        // send side is then closed.
                        stopRecording()
                        onError.invoke("")

                    }
                }
                responseObserver = response

                val callable = client.streamingRecognizeCallable()
                val requestObserver = callable.splitCall(response)
                val recognitionConfig =
                    RecognitionConfig.newBuilder()
                        .setMaxAlternatives(1)
                        .setEnableWordTimeOffsets(true)
                        .setEncoding(AudioEncoding.LINEAR16)
                        .setLanguageCode(languageCode)
                        .setSampleRateHertz(RECORD_SAMPLE_RATE)
                        .setModel("default")
                        .build()

                val streamingRecognitionConfig =
                    StreamingRecognitionConfig.newBuilder()
                        .setConfig(recognitionConfig)
                        .setSingleUtterance(false)
                        .setInterimResults(true)
                        .build()

                val request =
                    StreamingRecognizeRequest.newBuilder()
                        .setStreamingConfig(streamingRecognitionConfig)
                        .build() //first config request

                // The streaming config must be the first message; audio requests can only follow
                // it. With interim results on, onResponse may fire several times per phrase.
                requestObserver.send(request)

                audioStreamManager.initAudioRecorder()
                val bufferSize = audioStreamManager.getBufferSizeRecording()
                val buffer = ByteArray(bufferSize)
                val os = ByteArrayOutputStream()

                try {
                    while (true) {
                        val audioRecord = audioStreamManager.getAudioRecord() ?: break
                        val bytesRead = audioRecord.read(buffer, 0, bufferSize)
                        if (bytesRead < -1) break
                        os.write(buffer, 0, bytesRead)

                        // Each pass writes, copies and then resets this stream, so every request
                        // carries exactly one read of at most bufferSize bytes.
                        val audioBytes = os.toByteArray()

                        // Send audio content asynchronously
                        val request =
                            StreamingRecognizeRequest.newBuilder()
                                .setAudioContent(ByteString.copyFrom(audioBytes))
                                .build()
                        requestObserver.send(request)

                        os.reset()
                        // The flag is checked after sending, so the chunk read when stopRecording
                        // is called still reaches the service.
                        if (!isRecording) {
                            break
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "streamingMicRecognize: ${e}")
                    onError("Fail to record. Please try again")
                    Logger.error(TAG, "Fail to record. $e")
                    audioStreamManager.stop()
                } finally {
                    os.close()
                }
                // This also runs after a read error caught above, telling the service that no more
                // audio follows.
                requestObserver.closeSend()

            }
        } catch (e: Exception) {
            onError("Error while playing. Please try again")
            Logger.error(TAG, "Error while playing. $e")
        }
        // This runs even when setup threw, delivering whatever the registered observer has
        // collected.
        this.onComplete()

    }
}
