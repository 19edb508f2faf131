/*
 * Drives the whole TranslateScreen composable the way a user would. The test taps the left mic,
 * lets the microphone shadow deliver speech, taps again, waits for the view model to produce a
 * finished ConverseItem, then looks for both texts on screen. Setup grants RECORD_AUDIO and gives
 * every played file a one-second length. It builds the modules and SDK against the StubBackend,
 * signs in, sets English to Spanish and turns off live speech and the converse guide, then builds
 * the view model. tearDown closes the activity, clears the audio source and media player static
 * state, and stops the backend.
 */
package com.galsavik.translation.ui.translate

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.galsavik.stubs.StubBackend
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.TestAppModules
import com.galsavik.translation.navigation_utils.AppNavigatorImpl
import com.galsavik.translation.service.FirebaseAnalyticsManager
import com.galsavik.translation.ui.translate.helper.model.UserGuideScreenName
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModelFactory
import com.galsavik.translation.util.TranslationLimitHelper
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * Face-to-face translation through the translation_screen route's own composable (TranslateScreen):
 * the two-window face-to-face screen on the app's modules, the SDK and the stand-in backend, with
 * Robolectric's audio-record shadow as the microphone (fed with espeak-ng's speech).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConverseRouteTest {
    /**
     * The rule finds the nodes of the content set on the Robolectric activity below.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A new test instance per method gives each test its own backend.
     */
    private val stub = StubBackend.start(0)
    private var activity: ActivityController<ComponentActivity>? = null

    @After
    fun tearDown() {
        activity?.pause()?.stop()?.destroy()
        ShadowAudioRecord.clearSource()
        ShadowMediaPlayer.resetStaticState()
        stub.stop()
    }

    @Test
    fun speechOnTheLeftMicEndsTranslatedInTheOtherWindow(): Unit = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Granted on the shadow application before the screen is set, so the permission is already
        // held when the mic is tapped.
        shadowOf(context as Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Every played file is a second long, as in ConverseJobsTest.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(1000, 0) }
        TestAppModules.build(context, stub.baseUrl())
        JioTranslationUiKit.jioTranslate = TestAppModules.buildSdk(context, stub.baseUrl())
        TestAppModules.signInWithConfig(stub, "9876543240")
        val prefs = JioTranslationUiKit.preferencesModule.jtPreferenceHelper
        prefs.putLanguageCode("en-US")
        prefs.putConverseToLanguage("es-ES")
        prefs.putLiveSpeechTranslation(false)
        // A true guide flag marks the converse guide as already seen, as the text tab's guide test
        // shows. So no guide overlay covers the mics.
        prefs.setDisplayTextTranslationUserGuide(UserGuideScreenName.CONVERSE_SCREEN, true)
        val vm = TranslateScreenViewModelFactory(
            AppNavigatorImpl(), JioTranslationUiKit.jioTranslate, prefs, FirebaseAnalyticsManager(context, prefs),
            TranslationLimitHelper(prefs, JioTranslationUiKit.repositoryModule.profileRepository)
        ).create(TranslateScreenViewModel::class.java)
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // The view model is passed in, so the test can read its state while the screen drives it.
        activity!!.get().setContent { TranslateScreen(translateScreenViewModel = vm) }

        val pcm = TestAppModules.espeakPcm("Where is the train station")
        val read = TestAppModules.feedMicrophone(pcm)
        // The left mic is English's; a tap records, a second tap stops and sends the recording.
        val mic = compose.onNodeWithContentDescription("Mic ${vm.userOneSelectedLang.value.languageLocalName}")
        mic.performClick()
        // The first tap starts user one's recording.
        assertTrue(vm.userOneRecording.value)
        // Waits up to ten seconds for the shadow to hand over all of pcm before the second tap.
        withTimeout(10_000) { while (read() < pcm.size) Thread.sleep(50) }
        Thread.sleep(300)
        mic.performClick()
        withTimeout(60_000) {
            // Runs the main looper until some entry has finished speaking, for up to 60 seconds.
            while (vm.converseItems.value.none { !it.isSpeaking }) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
        }
        // single also fails if more than one entry was added.
        val item = vm.converseItems.value.single()
        assertTrue(item.isUserOne && item.text.isNotBlank() && item.translatedText.isNotBlank())
        // The recognised text stands in the first speaker's window, its Spanish in the other (the windows
        // show text as HTML, which runs spaces together).
        val spaces = Regex("\\s+")
        compose.onNodeWithText(item.text.replace(spaces, " "), substring = true).assertExists()
        compose.onNodeWithText(item.translatedText.replace(spaces, " "), substring = true).assertExists()
    }

}
