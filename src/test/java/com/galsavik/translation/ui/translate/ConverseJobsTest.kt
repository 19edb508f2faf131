/*
 * Runs TranslateScreenViewModel's face-to-face flow end to end. PCM fed to the microphone shadow
 * is recorded, sent to the StubBackend, recognised and translated, added to converseItems and
 * played through the media player shadow. converseScreen signs a user in, sets both languages and
 * turns live speech off, then builds the view model through its factory. speak feeds the
 * microphone and toggles recording on one side. idleMainUntil keeps running the main looper until
 * a condition holds, because the view model's results reach its state through work posted to the
 * main thread. tearDown clears the static shadow state, so the next test starts with no audio
 * source and default media info.
 */
package com.galsavik.translation.ui.translate

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiotranslate.config.model.ConfigResponse
import com.galsavik.jiotranslate.refreshtoken.model.RefreshTokenResponse
import com.galsavik.stubs.StubBackend
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.TestAppModules
import com.galsavik.translation.navigation_utils.AppNavigatorImpl
import com.galsavik.translation.network.HeaderResource
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.auth.model.PhoneNumberRequest
import com.galsavik.translation.network.api.auth.model.VerifyOtpRequest
import com.galsavik.translation.service.FirebaseAnalyticsManager
import com.galsavik.translation.ui.translate.model.ConverseItem
import com.galsavik.translation.ui.translate.viewmodel.AudioPlayPlaying
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModelFactory
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import com.galsavik.translation.util.TranslationLimitHelper
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * Face-to-face translation, through the converse view model as its factory builds it from the
 * app's modules and the SDK, against the stand-in backend (pocketsphinx hears, apertium
 * translates, espeak-ng speaks). The microphone is Robolectric's audio-record shadow fed with
 * espeak-ng's speech.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConverseJobsTest {
    /**
     * Set in setUp, so each test signs in against its own backend.
     */
    private lateinit var stub: StubBackend.Running

    @Before
    fun setUp() {
        stub = StubBackend.start(0)
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestAppModules.build(context, stub.baseUrl())
        // Assigned to the global because converseScreen and the tests read the SDK from
        // JioTranslationUiKit.
        JioTranslationUiKit.jioTranslate = TestAppModules.buildSdk(context, stub.baseUrl())
        // Every played file is a second long; playback ends only when the test moves the clock.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    @After
    fun tearDown() {
        // Removes the PCM source that feedMicrophone gave the audio-record shadow.
        ShadowAudioRecord.clearSource()
        // Undoes the one-second media info provider set in setUp.
        ShadowMediaPlayer.resetStaticState()
        stub.stop()
    }

    /** A new non-Jio user, left and right languages as given, live speech off. */
    private fun converseScreen(phone: String, left: String = "en-US", right: String = "es-ES"):
            Pair<TranslateScreenViewModel, ConfigResponse> = runBlocking {
        // The config returned by sign-in goes back to the caller, so a test can check flags such
        // as limitNonJio.
        val config = TestAppModules.signInWithConfig(stub, phone)
        val prefs = JioTranslationUiKit.preferencesModule.jtPreferenceHelper
        val repositories = JioTranslationUiKit.repositoryModule
        // Left is user one's language and right is the converse-to language: by default English on
        // the left and Spanish on the right.
        prefs.putLanguageCode(left)
        prefs.putConverseToLanguage(right)
        // A whole utterance per recording, sent when the mic is released (live mode sends pieces).
        prefs.putLiveSpeechTranslation(false)
        // The factory builds the view model from a new navigator, the SDK, prefs, an analytics
        // manager and a limit helper over the profile repository.
        TranslateScreenViewModelFactory(
            AppNavigatorImpl(), JioTranslationUiKit.jioTranslate, prefs,
            FirebaseAnalyticsManager(JioTranslationUiKit.context, prefs),
            TranslationLimitHelper(prefs, repositories.profileRepository)
        ).create(TranslateScreenViewModel::class.java) to config
    }

    /** Records pcm on one microphone until the shadow has handed all of it over, then stops. */
    private fun speak(vm: TranslateScreenViewModel, pcm: ByteArray, left: Boolean = true) {
        // feedMicrophone returns a function that reports how many bytes the shadow has handed over
        // so far.
        val read = TestAppModules.feedMicrophone(pcm)
        vm.startTextTranslationRecording(left, null)
        // Starting a recording sets the recording flag of the side it was started on.
        assertTrue((if (left) vm.userOneRecording else vm.userTwoRecording).value)
        // Polls every 50 ms until all of pcm has been read or ten seconds have passed. An empty
        // array ends the loop at once, because 0 read is already not less than size 0.
        val deadline = System.currentTimeMillis() + 10_000
        while (read() < pcm.size && System.currentTimeMillis() < deadline) Thread.sleep(50)
        Thread.sleep(300)
        // Live speech is off, so stopping is what sends the whole recording.
        vm.stopTextTranslationRecording(left)
    }

    /**
     * Each pass runs every task queued on the main looper, so posted state updates land, then
     * sleeps 5 ms so work on other threads can move on; the whole wait is bounded at 60 seconds.
     */
    private fun idleMainUntil(done: () -> Boolean) = runBlocking {
        withTimeout(60_000) {
            while (!done()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
        }
    }


    @Test
    fun englishSpokenOnTheLeftIsAddedInSpanishAndPlayed() = runBlocking {
        val (vm, _) = converseScreen("9876543230")
        speak(vm, TestAppModules.espeakPcm("Where is the train station"))
        var item: ConverseItem? = null
        idleMainUntil {
            // singleOrNull gives an item only when exactly one entry has finished speaking and is
            // playing, so a second entry would keep the wait going.
            item = vm.converseItems.value.singleOrNull { !it.isSpeaking && it.audioPlayState == AudioPlayPlaying }
            item != null
        }
        val heard = item!!
        assertTrue(heard.isUserOne && heard.text.isNotBlank())
        val english = JioTranslationUiKit.jioTranslate.getSupportedLanguage("en-US")!!
        val spanish = JioTranslationUiKit.jioTranslate.getSupportedLanguage("es-ES")!!
        // The expected text comes from the SDK translating the recognised text itself, so the
        // assertion does not rest on exactly what recognition heard; first() takes the first
        // emission.
        val expected = JioTranslationUiKit.jioTranslate.translateText(heard.text, english, spanish, "Converse", "Converse") {}.first()
        assertEquals(expected, heard.translatedText)
        // The left window's text holds what the left speaker said.
        assertEquals(heard.text, vm.userOneText.value)
        // Once the item is added, the mics accept clicks again.
        assertTrue(vm.enableMicClicks.value)
    }

    @Test
    fun theRightMicTranslatesIntoTheLeftLanguage() = runBlocking {
        // Languages swapped: the right speaker is English, so their speech is translated into the
        // left side's Spanish.
        val (vm, _) = converseScreen("9876543233", left = "es-ES", right = "en-US")
        speak(vm, TestAppModules.espeakPcm("Good morning"), left = false)
        idleMainUntil { vm.converseItems.value.any { !it.isSpeaking } }
        // single also proves no second entry was added.
        val heard = vm.converseItems.value.single()
        assertFalse(heard.isUserOne)
        assertEquals("Spanish", heard.translatedLanguage)
        // The right window shows what was said, and the left window its translation.
        assertEquals(heard.text, vm.userTwoText.value)
        assertEquals(heard.translatedText, vm.userOneText.value)
    }

    @Test
    fun aRecordingWithNoSoundShowsTheErrorAndAddsNothing() = runBlocking {
        val (vm, _) = converseScreen("9876543231")
        speak(vm, ByteArray(0))
        // errorMessage is a flow, so each check blocks on its first value until it is no longer
        // null.
        idleMainUntil { runBlocking { vm.errorMessage.first() } != null }
        assertEquals(TranslateScreenViewModel.NOTHING_RECORDED, vm.errorMessage.first())
        assertTrue(vm.converseItems.value.isEmpty())
        assertTrue(vm.enableMicClicks.value)
    }

    @Test
    fun aNonJioUserAtTheVoiceLimitGetsTheProPromptAndNoRecording() = runBlocking {
        val (vm, config) = converseScreen("9876543232")
        // The config given to this sign-in marks non-Jio users as limited.
        assertTrue(config.limitNonJio == true)
        val prefs = JioTranslationUiKit.preferencesModule.jtPreferenceHelper
        // The count is set to the singleton's voice limit, or 5 when it has none, so this user has
        // already used up their voice translations.
        prefs.converseTranslationCount = JioTranslateUiKitSingleton.getInstance().voiceLimit ?: 5
        // Called without feeding the microphone: at the limit the view model refuses before
        // recording.
        vm.startTextTranslationRecording(true, null)
        assertFalse(vm.userOneRecording.value)
        assertTrue(vm.converseItems.value.isEmpty())
        // Instead of recording, the view model raises the pro prompt.
        assertTrue(vm.showProError.first())
    }
}
