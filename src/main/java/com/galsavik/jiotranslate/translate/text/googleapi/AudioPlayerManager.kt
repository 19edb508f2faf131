/*
 * Plays a byte array by writing it to a temp file in the cache dir and handing that path to a
 * single shared MediaPlayer. Both methods are synchronized on the object, so play and stop calls
 * from different threads do not interleave.
 */
package com.galsavik.jiotranslate.translate.text.googleapi

import android.media.MediaPlayer
import com.galsavik.jiotranslate.di.JioTranslateKit
import com.galsavik.translation.logger.Logger
import java.io.File

/**
 * Plays the audio that the speech engines return (a WAV or other file MediaPlayer reads). One
 * clip plays at a time: a new one stops the last, so the last clip's callback never runs.
 */
object AudioPlayerManager {
    private const val TAG = "AudioPlayerManager"
    private var mediaPlayer: MediaPlayer? = null

    /**
     * onComplete runs when playback ends, and also when the clip can't be played, so callers
     * always leave their playing state.
     */
    @Synchronized
    fun playAudioBytes(audio: ByteArray, onComplete: () -> Unit) {
        stopPlayback()
        try {
            val file = File.createTempFile("tts", ".wav", JioTranslateKit.appContext.cacheDir)
            file.writeBytes(audio)
            mediaPlayer = MediaPlayer().apply {
                setDataSource(file.path)
                setOnCompletionListener { file.delete(); onComplete() }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener, and onComplete runs once.
                setOnErrorListener { _, _, _ -> file.delete(); onComplete(); true }
                // prepare is synchronous, so this call blocks the calling thread until the file is
                // ready.
                prepare()
                start()
            }
        } catch (e: Exception) {
            Logger.error(TAG, "Unable to play audio", e)
            // Releases a player that was created but failed to prepare or start.
            stopPlayback()
            onComplete()
        }
    }

    @Synchronized
    fun stopPlayback() {
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
