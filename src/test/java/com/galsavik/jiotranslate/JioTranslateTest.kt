/*
 * Drives the SDK's public JioTranslate calls end to end against a local backend started by
 * StubBackend. setUp runs in a fixed order: start the backend, install the in-memory key store,
 * start Firebase, give the shadow network a Wi-Fi transport, point JioTranslateKit.BASE_URL at the
 * backend, initialise the modules, then build JioTranslate and hand it the backend's config. Only
 * after that can languages be looked up. Callback results are queued in LinkedBlockingQueues and
 * taken with next, which turns a 60-second silence into a failure. tearDown clears the recorded
 * audio source and stops the backend.
 */
package com.galsavik.jiotranslate

import com.galsavik.translation.TestAppModules
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiotranslate.config.ConfigManager
import com.galsavik.jiotranslate.config.model.ConfigResponse
import com.galsavik.jiotranslate.config.model.InDirectTranslationInfo
import com.galsavik.jiotranslate.config.model.LanguageCodeBaseTTTEngine
import com.galsavik.jiotranslate.di.JioTranslateKit
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.jiotranslate.translate.text.event.SpeakingInputLanguage
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechStarted
import com.galsavik.jiotranslate.translate.text.event.TextTranslationError
import com.galsavik.jiotranslate.translate.text.event.TextTranslationState
import com.galsavik.jiotranslate.translate.text.model.DetectImageTextError
import com.galsavik.jiotranslate.translate.text.model.DetectImageTextState
import com.galsavik.jiotranslate.translate.text.model.DetectImageTextSuccess
import com.galsavik.jiotranslate.translate.text.model.DetectLanguageSuccess
import com.galsavik.stubs.StubBackend
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import com.galsavik.jiotranslate.refreshtoken.model.RefreshTokenResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The SDK's public calls as the app makes them: JioTranslateKit pointed at the stand-in backend
 * through BASE_URL, the modules initialised, JioTranslate built and given the backend's config.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JioTranslateTest {
    private lateinit var stub: StubBackend.Running
    private lateinit var jioTranslate: JioTranslate
    private lateinit var english: SupportedLanguage
    private lateinit var spanish: SupportedLanguage
    private lateinit var hindi: SupportedLanguage

    @Before
    fun setUp() {
        stub = StubBackend.start(0)
        // Installed before any SDK module is built, so AndroidKeyStore is already registered when
        // the encrypted preferences ask for it.
        FakeAndroidKeyStore.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The SDK logs through the app's Logger, which writes to Crashlytics.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        // Robolectric's default network has no transport; the SDK asks for one before each call.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        // Set before initModules and the builder, so everything built afterwards addresses the
        // local backend.
        JioTranslateKit.BASE_URL = stub.baseUrl()
        JioTranslateKit.setAppContext(context)
        JioTranslateKit().initModules(context, "4.0.0 (77)")
        // GoogleApi is the engine set here, and indirect translation is switched off.
        jioTranslate = JioTranslate.Builder().setTranslationEngine(TranslationEngine.GoogleApi)
            .setIndirectTranslation(false).build(context)
        // A bare OkHttpClient fetches the config outside the SDK's own client. Gson then parses it
        // into the ConfigResponse the app would pass to setConfig.
        val config = OkHttpClient().newCall(Request.Builder().url(stub.baseUrl() + "api/config?os_type=android").build())
            .execute().use { it.body!!.string() }
        jioTranslate.setConfig(Gson().fromJson(config, ConfigResponse::class.java))
        // The !! makes setUp fail at once if the config lists none of these languages.
        english = jioTranslate.getSupportedLanguage("en-US")!!
        spanish = jioTranslate.getSupportedLanguage("es-ES")!!
        hindi = jioTranslate.getSupportedLanguage("hi-IN")!!
    }

    @After
    fun tearDown() {
        ShadowAudioRecord.clearSource()
        stub.stop()
    }

    /**
     * poll returns null when nothing arrives within 60 seconds, and the !! turns that into an
     * exception that fails the test instead of hanging it.
     */
    private fun <T> LinkedBlockingQueue<T>.next(): T = poll(60, TimeUnit.SECONDS)!!

    @Test
    fun translateTextGivesApertiumsTranslation() = runBlocking {
        // first stops collecting as soon as the translation arrives, and withTimeout bounds the
        // wait at 60 seconds.
        val translated = withTimeout(60_000) {
            jioTranslate.translateText("Good morning", english, spanish, "Text", "Text") {}.first()
        }
        assertEquals("Buenos días", translated)
    }

    @Test
    fun anUncoveredPairReportsTheErrorAndSendsNoText() = runBlocking {
        val errors = LinkedBlockingQueue<String>()
        val sent = LinkedBlockingQueue<String>()
        // The flow is collected on Dispatchers.IO because next blocks the runBlocking thread,
        // which would otherwise be the thread the collection needs.
        val job = launch(Dispatchers.IO) {
            jioTranslate.translateText("Good morning", english, hindi, "Text", "Text") { errors.add(it) }
                .collect { sent.add(it) }
        }
        assertEquals("Some error occurred while translating", errors.next())
        // Cancelling stops the collection. English to Hindi must report the error and emit no
        // text, so sent must still be empty.
        job.cancel()
        assertTrue(sent.isEmpty())
    }

    @Test
    fun batchTranslationKeepsTheOrder() = runBlocking {
        val result = LinkedBlockingQueue<List<String>>()
        // The callback should receive one list with outputs in input order: the translation of
        // Thank you first, then Good morning.
        jioTranslate.translateBatchText(listOf("Thank you", "Good morning"), english, spanish, {}) { result.add(it) }
        assertEquals(listOf("Gracias", "Buenos días"), result.next())
    }

    @Test
    fun detectionAndTransliterationNameTheScript() = runBlocking {
        val detected = LinkedBlockingQueue<Any>()
        // The callback should receive a DetectLanguageSuccess whose languageCode is hi for this
        // Devanagari input.
        jioTranslate.detectLanguage("google", "नमस्ते दुनिया") { detected.add(it) }
        assertEquals("hi", (detected.next() as DetectLanguageSuccess).languageCode)

        val transliterated = LinkedBlockingQueue<String>()
        jioTranslate.transliterateText("namaste", "English", "Hindi", { transliterated.add(it) }, {})
        // Every character must fall in U+0900 to U+097F, the Unicode Devanagari block, so the
        // Latin input namaste has to come back fully in Hindi script.
        assertTrue(transliterated.next().all { it.code in 0x0900..0x097F })
    }

    @Test
    fun textToSpeechHandsOverAPlayableWav() = runBlocking {
        val states = LinkedBlockingQueue<Any>()
        // collect {} runs the flow to its end. The states arrive through the callback, and earlier
        // ones are skipped until TextToSpeechStarted, which carries the audio.
        jioTranslate.textToSpeech(english, "Where is the train station", true, "Text") { states.add(it) }.collect {}
        var state = states.next()
        while (state !is TextToSpeechStarted) state = states.next()
        val audio = state.speechInfo.audioByteArray!!
        // A WAV file begins with the four ASCII bytes RIFF.
        assertEquals("RIFF", String(audio, 0, 4))
        assertTrue(state.speechInfo.audioDurationInSeconds > 0)
        // javax.sound reads it as the 16 kHz mono 16-bit WAV the duration rule assumes.
        val format = javax.sound.sampled.AudioSystem.getAudioInputStream(audio.inputStream()).format
        assertEquals(16000f, format.sampleRate)
    }

    @Test
    fun speechFromTheMicrophoneComesBackAsTextAndSilenceAsTheError() {
        // PCM from TestAppModules.espeakPcm should end in SpeakingInputLanguage, while 32000 zero
        // bytes should end in TextTranslationError.
        assertTrue(recognise(TestAppModules.espeakPcm("Where is the train station")) is SpeakingInputLanguage)
        assertTrue(recognise(ByteArray(32000)) is TextTranslationError)
    }

    /** Plays pcm into the recorder, stops the recording and returns the final state. */
    private fun recognise(pcm: ByteArray): TextTranslationState {
        // feedMicrophone queues the bytes for the shadow recorder and returns a function giving
        // the number of bytes read so far.
        val read = TestAppModules.feedMicrophone(pcm)
        val states = LinkedBlockingQueue<TextTranslationState>()
        jioTranslate.startTextTranslationRecording(english, { states.add(it) }, action = "Text")
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 50 ms until the recorder has taken every byte or 10 seconds pass, so
        // stopping does not cut the input short.
        while (read() < pcm.size && System.currentTimeMillis() < deadline) Thread.sleep(50)
        jioTranslate.stopTextTranslationRecording(english, { states.add(it) })
        // The first state reported after the stop is the result. For a success, the recognised
        // text must not be blank.
        return states.next().also {
            if (it is SpeakingInputLanguage) assertFalse(it.speakingText.isBlank())
        }
    }


    @Test
    fun imageTextDetectionGivesBlocksAndABlankImageTheFailure() = runBlocking {
        // Large black text on white must be recognised, and an image with nothing drawn must give
        // DetectImageTextError.
        val success = detect(png("HELLO WORLD"))
        assertTrue(success is DetectImageTextSuccess)
        // The success carries the full annotation: the first page must have at least one block,
        // and the description must contain HELLO.
        val page = (success as DetectImageTextSuccess).result!!.fullTextAnnotation!!.pages.first()
        assertTrue(page.blocks.isNotEmpty())
        assertTrue(success.description!!.contains("HELLO"))
        assertTrue(detect(png("")) is DetectImageTextError)
    }

    private suspend fun detect(image: ByteArray): DetectImageTextState {
        val states = LinkedBlockingQueue<DetectImageTextState>()
        // The image goes in as encoded PNG bytes, and the first state the callback reports is the
        // answer.
        jioTranslate.detectImageText(image, english, "ImageToTextTranslation") { states.add(it) }
        return states.next()
    }

    /** Black text on white, drawn with AWT so the test does not depend on Android's canvas. */
    private fun png(text: String): ByteArray {
        // The baseline sits at y 110 in a 160-pixel-high image, which leaves room above it for the
        // 64-point capitals.
        val image = BufferedImage(640, 160, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color.WHITE; fillRect(0, 0, 640, 160)
            color = Color.BLACK; font = Font(Font.SANS_SERIF, Font.BOLD, 64); drawString(text, 20, 110)
            dispose()
        }
        // Encodes the drawn image as PNG into memory and returns the bytes.
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    @Test
    fun theConfigPicksTheEnginePerPairAndTheIndirectFlagPerModel() {
        val configManager = ConfigManager().apply {
            // One row sends Hindi to English through reverie, and reverie is marked for indirect
            // translation.
            setLanguageCodeBaseTTTEngines(listOf(LanguageCodeBaseTTTEngine("hi", "en", "reverie")))
            setIndirectTranslationList(listOf(InDirectTranslationInfo("reverie", true)))
        }
        assertEquals(TranslationEngine.Reverie,
            configManager.getTranslationEngine(SupportedLanguage.Hindi, SupportedLanguage.English, TranslationType.TTT))
        // Rows are one direction only; the other falls back to the default model.
        assertEquals(TranslationEngine.GoogleApi,
            configManager.getTranslationEngine(SupportedLanguage.English, SupportedLanguage.Hindi, TranslationType.TTT))
        // The indirect flag is looked up by model name, and googleApi has no row, so it gives
        // false.
        assertTrue(configManager.isIndirectTranslationByLanguageCode("reverie"))
        assertFalse(configManager.isIndirectTranslationByLanguageCode("googleApi"))
    }

    /** A token the backend refuses (the user's own, for another audience) is refreshed and the call retried. */
    @Test
    fun aRefusedAccessTokenIsRefreshedAndTheCallRetried() {
        // Signs in by hand, taking the one-time code from the backend's log. It then stores the
        // engage token as the access token, so the SDK's client sends a token the backend refuses.
        val http = OkHttpClient()
        fun call(path: String, body: String? = null, jwt: String = "") = http.newCall(Request.Builder()
            .url(stub.baseUrl() + path).header("Authorization", jwt)
            .apply { if (body != null) post(body.toRequestBody("application/json".toMediaType())) }.build())
            .execute().use { JSONObject(it.body!!.string()) }
        call("api/getotp", """{"phoneNo":"9876543219"}""")
        // The backend logs a line starting with OTP for and the number, and the code follows the
        // last colon and space.
        val otp = stub.log().last { it.startsWith("OTP for 9876543219") }.substringAfterLast(": ")
        val login = call("api/verifyotp", """{"phoneNo":"9876543219","otp":"$otp"}""")
        val engage = call("api/translate/reencodetoken", jwt = login.getString("jwt")).getString("jwt")
        val tokens = JioTranslateKit.tokenModule.tokenRepository
        // The login's refresh token is a real one, so the SDK's refresh can succeed.
        tokens.storeTokenResponse(RefreshTokenResponse(engage, login.getString("refToken"), "", ""))

        // The call goes through the SDK's own client so its interceptors see the refusal, refresh
        // and retry. A 200 shows the retry carried the new token.
        val code = JioTranslateKit.networkModule.okHttpClient.newCall(Request.Builder()
            .url(stub.baseUrl() + "api/my_profile").build()).execute().use { it.code }
        assertEquals(200, code)
        // The stored access token must differ from the refused one and must not be empty.
        assertTrue(tokens.accessToken() != engage && tokens.accessToken().isNotEmpty())
    }
}
