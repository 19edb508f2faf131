/*
 * Wraps an Android TextToSpeech engine so that text is spoken in one locale while the app holds
 * audio focus. Construction binds the engine and, on API 26 and newer, builds a focus request. The
 * init listener then sets the locale and marks the manager ready. startSpeaking must wait for that
 * readiness: it installs an utterance listener that takes focus when speech starts and releases it
 * on stop, done or error. Caller callbacks are forwarded through TTSListener, and isSpeaking
 * mirrors the focus-held state across threads.
 */
package com.galsavik.jiotranslate.translate.text.google

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import java.util.Locale
import kotlin.properties.Delegates

private const val TAG = "TTSManager"

//Tts engines
private const val GOOGLE_TTS = "com.google.android.tts"

/**
 * engine is both the package passed to TextToSpeech and the package targeted by the voice-data
 * install intent.
 */
class TTSManager(
    _context: Context,
    _listener: TTSListener,
    private val languageCode: String,
    private val engine: String = GOOGLE_TTS
) :
    AudioManager.OnAudioFocusChangeListener {

    /**
     * The first three values map engine init failures; SPEAKING_ERROR comes from denied audio
     * focus or an utterance error.
     */
    enum class TTSError {
        TIMEOUT_ERROR,
        NETWORK_ERROR,
        SPEAKING_ERROR,
        UNKNOWN_ERROR
    }

    /**
     * Per utterance the order is onAboutToSpeak when synthesis begins, onSpeakingStarted once
     * focus is granted, then onSpeakingEnded on completion; an interrupted utterance gets no end
     * callback.
     */
    interface TTSListener {
        fun onTTSInit()
        fun onAboutToSpeak()
        fun onSpeakingStarted()
        fun onSpeakingEnded()
        fun onError(error: TTSError)
    }

    /**
     * Runs once the engine finishes binding; only SUCCESS sets isInitialized, so every other
     * branch leaves startSpeaking refusing to speak.
     */
    private val ttsInitListener = TextToSpeech.OnInitListener { status ->
        when (status) {
            TextToSpeech.ERROR_NETWORK_TIMEOUT -> {
                Log.e(TAG, "TextToSpeech.ERROR_NETWORK_TIMEOUT")
                listener?.onError(TTSError.TIMEOUT_ERROR)
            }
            TextToSpeech.ERROR_NETWORK -> {
                Log.e(TAG, "TextToSpeech.ERROR_NETWORK")
                listener?.onError(TTSError.NETWORK_ERROR)
            }
            TextToSpeech.ERROR -> {
                Log.e(TAG, "TextToSpeech.ERROR")
                listener?.onError(TTSError.UNKNOWN_ERROR)
            }
            TextToSpeech.SUCCESS -> {
                Log.e(TAG, "TextToSpeech.SUCCESS")

                //Setting speech language
                val language: String = languageCode.substringBefore("_", languageCode)
                val country: String = languageCode.substringAfter("_", "")
                val locale = Locale(language, country)
                val result = tts.setLanguage(locale)
                tts.setSpeechRate(0.99f);
                // Readiness and onTTSInit are signalled before the locale result is checked, so
                // the listener is notified even when the English fallback below is about to apply.
                isInitialized = true
                listener?.onTTSInit()
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    tts.setLanguage(Locale.ENGLISH)
                }
            }
            else -> {
                val installIntent = Intent()
                installIntent.action = TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA
                installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                installIntent.setPackage(engine)
                try {
                    Log.v(TAG, "Installing voice data: " + installIntent.toUri(0))
                    this@TTSManager.context!!.startActivity(installIntent)
                } catch (ex: ActivityNotFoundException) {
                    Log.e(
                        TAG,
                        "Failed to install TTS data, no activity found for $installIntent)"
                    )
                }
            }
        }
    }
    /**
     * Used when startSpeaking gets no completion callback.
     */
    private val utteranceProgressListener = object : UtteranceProgressListener() {
        override fun onBeginSynthesis(utteranceId: String?, sampleRateInHz: Int, audioFormat: Int, channelCount: Int) {
            super.onBeginSynthesis(utteranceId, sampleRateInHz, audioFormat, channelCount)
            Log.d(TAG, "my tts beginning")
            listener?.onAboutToSpeak()
        }
        override fun onStart(utteranceId: String?) {
            // API 26+ uses the prebuilt AudioFocusRequest; older versions request focus by stream,
            // with this manager as the change listener.
            val requestCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager.requestAudioFocus(audioFocusRequest!!)
            } else {
                audioManager.requestAudioFocus(
                    this@TTSManager,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
                )
            }
            // isSpeaking turns true only after focus is granted.
            if (requestCode == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                listener?.onSpeakingStarted()
                Log.d(TAG, "TTS Manager isSpeaking set to true")
                isSpeaking = true
            } else {
                listener?.onError(TTSError.SPEAKING_ERROR)
            }
        }

        // Called when speech is cut short, such as by stop() or a flushing speak; focus is
        // released but onSpeakingEnded is not sent.
        override fun onStop(utteranceId: String?, interrupted: Boolean) {
            super.onStop(utteranceId, interrupted)
            Log.d(TAG, "my tts stop")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager.abandonAudioFocusRequest(audioFocusRequest!!)
            } else {
                audioManager.abandonAudioFocus(this@TTSManager)
            }
            isSpeaking = false
        }

        override fun onDone(utteranceId: String?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager.abandonAudioFocusRequest(audioFocusRequest!!)
            } else {
                audioManager.abandonAudioFocus(this@TTSManager)
            }
            listener?.onSpeakingEnded()
            isSpeaking = false
        }

        @Deprecated("Deprecated in Java")
        override fun onError(utteranceId: String?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager.abandonAudioFocusRequest(audioFocusRequest!!)
            } else {
                audioManager.abandonAudioFocus(this@TTSManager)
            }
            listener?.onError(TTSError.SPEAKING_ERROR)
            isSpeaking = false
        }
    }

    /**
     * Same focus handling as the default listener, but it also reports to action: false on denied
     * focus or error, true on stop or completion.
     */
    private fun createUtteranceListener(action: (Boolean) -> Unit): UtteranceProgressListener = object : UtteranceProgressListener() {
        override fun onBeginSynthesis(utteranceId: String?, sampleRateInHz: Int, audioFormat: Int, channelCount: Int) {
            super.onBeginSynthesis(utteranceId, sampleRateInHz, audioFormat, channelCount)
            Log.d(TAG, "my tts beginning")
            listener?.onAboutToSpeak()
        }

        override fun onStart(utteranceId: String?) {
            val requestCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager.requestAudioFocus(audioFocusRequest!!)
            } else {
                @Suppress("DEPRECATION")
                audioManager.requestAudioFocus(this@TTSManager, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
            }
            if (requestCode == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                listener?.onSpeakingStarted()
                Log.d(TAG, "TTS Manager isSpeaking set to true")
                isSpeaking = true
            } else {
                listener?.onError(TTSError.SPEAKING_ERROR)
                action(false)
            }
        }

        override fun onStop(utteranceId: String?, interrupted: Boolean) {
            super.onStop(utteranceId, interrupted)
            Log.d(TAG, "my tts stop")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager.abandonAudioFocusRequest(audioFocusRequest!!)
            } else {
                @Suppress("DEPRECATION")
                audioManager.abandonAudioFocus(this@TTSManager)
            }
            isSpeaking = false
            action(true)
        }

        override fun onDone(utteranceId: String?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager.abandonAudioFocusRequest(audioFocusRequest!!)
            } else {
                @Suppress("DEPRECATION")
                audioManager.abandonAudioFocus(this@TTSManager)
            }
            listener?.onSpeakingEnded()
            isSpeaking = false
            action(true)
        }

        @Deprecated("Deprecated in Java")
        override fun onError(utteranceId: String?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager.abandonAudioFocusRequest(audioFocusRequest!!)
            } else {
                @Suppress("DEPRECATION")
                audioManager.abandonAudioFocus(this@TTSManager)
            }
            listener?.onError(TTSError.SPEAKING_ERROR)
            isSpeaking = false
            action(false)
        }
    }

    /**
     * Assigned in init; reading it earlier throws.
     */
    private var tts: TextToSpeech by Delegates.notNull()
    /**
     * Non-null only on API 26+, which is the only branch where the listeners dereference it.
     */
    private var audioFocusRequest: AudioFocusRequest? = null

    private var listener: TTSListener? = _listener
    private var context: Context? = null
    var isInitialized: Boolean = false
    /**
     * Written from the engine's utterance callbacks and read by callers, so writes must be visible
     * across threads.
     */
    @Volatile
    var isSpeaking: Boolean = false
    private var audioManager: AudioManager = _context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * context is stored before the engine is created because the init listener's install branch
     * reads it.
     */
    init {
        this.context = _context
        tts = TextToSpeech(context, ttsInitListener, engine)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Requests exclusive transient focus tagged as voice-communication speech, accepts
            // delayed gain, and delivers focus changes on the main thread.
            audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
                .setAudioAttributes(AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build())
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(this, Handler(Looper.getMainLooper()))
                .build()
        }
    }

    /**
     * Reuses the same "lang_COUNTRY" split as init but does not fall back to English; it reports
     * false when the locale's data is missing or unsupported.
     */
    fun changeLanguage(langCode : String) : Boolean {
        val language: String = langCode.substringBefore("_", langCode)
        val country: String = langCode.substringAfter("_", "")
        val locale = Locale(language, country)
        val result = tts.setLanguage(locale)
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            return false
        }
        return true
    }

    override fun onAudioFocusChange(focusChange: Int) {
    }

    /**
     * Releases the engine and drops context and listener, so later callbacks skip the listener
     * through the ?. calls; the engine cannot be reused afterwards.
     */
    fun shutDown() {
        tts.shutdown()
        context = null
        listener = null
    }

    /**
     * Empty text returns immediately without invoking action.
     */
    fun startSpeaking(textToSpeak: String, action: ((Boolean) -> Unit)? = null) {
        if (textToSpeak.isEmpty()) return
        if (this.isInitialized) {
            // Current speech is stopped and the listener swapped before speak, so callbacks for
            // the new utterance reach the new listener.
            this.stopSpeaking()
            if (action != null) {
                val listener = createUtteranceListener(action)
                tts.setOnUtteranceProgressListener(listener)
            } else {
                tts.setOnUtteranceProgressListener(utteranceProgressListener)
            }
            // The id is the hash of a fixed framework constant, so each call produces the same id
            // string.
            val utteranceId: String = android.R.attr.text.hashCode().toString()
            val bundle = Bundle()
            bundle.putString("utteranceId", utteranceId)
            // QUEUE_FLUSH discards anything still queued in the engine.
            tts.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, bundle, utteranceId)
        } else {
            // Before init succeeds, the callback learns at once that nothing was spoken.
            if (action != null) {
                action(false)
            }
        }
    }

    fun stopSpeaking() {
        // Checks the engine's own state; the flag below is cleared even when the engine was idle.
        if (tts.isSpeaking) {
            tts.stop()
        }
        isSpeaking = false
    }
}
