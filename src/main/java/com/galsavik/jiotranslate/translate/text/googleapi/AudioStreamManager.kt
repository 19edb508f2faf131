/*
 * Owns one microphone AudioRecord set to 16 kHz mono 16-bit PCM, creating and starting it on
 * demand and releasing it on stop. Callers read from getAudioRecord using a buffer of
 * getBufferSizeRecording bytes. Because stop clears the reference, the next initAudioRecorder
 * builds a fresh recorder.
 */
package com.galsavik.jiotranslate.translate.text.googleapi

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.galsavik.translation.logger.Logger

class AudioStreamManager {

    internal val bufferSizeRecording = AudioRecord.getMinBufferSize(
        RECORD_SAMPLE_RATE,
        RECORDER_CHANNEL,
        RECORD_AUDIO_ENCODER
    )
    internal var audioRecord: AudioRecord? = null

    @SuppressLint("MissingPermission")
    fun initAudioRecorder() {
        // An existing recorder is kept only while it is actively recording. A null, stopped or
        // never-started one is replaced.
        if (audioRecord == null || audioRecord!!.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord = AudioRecord(
                MediaRecorder.AudioSource.MIC, RECORD_SAMPLE_RATE,
                RECORDER_CHANNEL, RECORD_AUDIO_ENCODER, bufferSizeRecording
            )
            audioRecord?.startRecording()
        }
    }

    fun getAudioRecord() = this.audioRecord

    fun getBufferSizeRecording() = this.bufferSizeRecording

    fun stop() {
        try {
            audioRecord?.stop()
            audioRecord?.release()
        } catch (e: Exception) {
            Logger.error("AudioStreamManager", "Fail to stop audio recording", e)
        } finally {
            // This runs in finally, so even if stop or release throws, read loops see null and the
            // next init creates a new recorder.
            audioRecord = null
        }
    }

    companion object {
        const val RECORDER_CHANNEL = AudioFormat.CHANNEL_IN_MONO
        const val RECORDING_CHANNEL_FOR_PCM_TO_WAV =1
        const val RECORD_AUDIO_ENCODER = AudioFormat.ENCODING_PCM_16BIT
        const val RECORD_SAMPLE_RATE = 16000
        const val BIT_PER_SAMPLE = 16
    }
}
