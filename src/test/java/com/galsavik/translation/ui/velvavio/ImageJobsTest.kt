package com.galsavik.translation.ui.velvavio

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiotranslate.config.model.ConfigResponse
import com.galsavik.jiotranslate.refreshtoken.model.RefreshTokenResponse
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.stubs.StubBackend
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.TestAppModules
import com.galsavik.translation.navigation_utils.AppNavigatorImpl
import com.galsavik.translation.network.HeaderResource
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.auth.model.PhoneNumberRequest
import com.galsavik.translation.network.api.auth.model.VerifyOtpRequest
import com.galsavik.translation.service.FirebaseAnalyticsManager
import com.galsavik.translation.ui.velvavio.viewmodel.SummaryResultViewModel
import com.galsavik.translation.ui.velvavio.viewmodel.SummaryResultViewModelFactory
import com.galsavik.translation.ui.velvavio.viewmodel.VelvaVioViewModel
import com.galsavik.translation.ui.velvavio.viewmodel.VelvaVioViewModelFactory
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import com.galsavik.translation.util.TranslationLimitHelper
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
import org.robolectric.annotation.GraphicsMode

/**
 * Text in an image, translated and drawn over it, and a scanned page summarised, through
 * the image tab's view model as its factory builds it, with the SDK, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageJobsTest {
    private lateinit var stub: StubBackend.Running

    @Before
    fun setUp() {
        stub = StubBackend.start(0)
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestAppModules.build(context, stub.baseUrl())
        JioTranslationUiKit.jioTranslate = TestAppModules.buildSdk(context, stub.baseUrl())
    }

    @After
    fun tearDown() {
        stub.stop()
    }

    /** A new (non-Jio) user signed in with the config stored as the splash stores it; the image tab from [from] to [to]. */
    private fun imageTab(phone: String, from: String, to: String): VelvaVioViewModel = runBlocking {
        TestAppModules.signInWithConfig(stub, phone)
        val prefs = JioTranslationUiKit.preferencesModule.jtPreferenceHelper
        val repositories = JioTranslationUiKit.repositoryModule
        prefs.putLanguageCode(from)
        prefs.putCameraToLanguage(to)
        VelvaVioViewModelFactory(
            AppNavigatorImpl(), JioTranslationUiKit.jioTranslate, prefs,
            FirebaseAnalyticsManager(JioTranslationUiKit.context, prefs),
            TranslationLimitHelper(prefs, repositories.profileRepository), repositories.profileRepository
        ).create(VelvaVioViewModel::class.java)
    }

    private fun image(name: String): Bitmap = BitmapFactory.decodeStream(javaClass.getResourceAsStream("/velvavio/$name"))

    private fun idleMainUntil(done: () -> Boolean) = runBlocking {
        withTimeout(60_000) {
            while (!done()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
        }
    }

    /** Runs [action] and waits for the first value of [flow] that [match] accepts. */
    private fun <T> awaitAfter(flow: kotlinx.coroutines.flow.Flow<T>, match: (T) -> Boolean, action: () -> Unit): T = runBlocking {
        val value = async(Dispatchers.IO, CoroutineStart.UNDISPATCHED) { flow.first(match) }
        action()
        idleMainUntil { value.isCompleted }
        value.await()
    }

    @Test
    fun printedEnglishIsReadTranslatedAndDrawnAsSpanishBlocks() {
        val vm = imageTab("9876543260", "en-US", "es-ES")
        val house = image("house.png")
        vm.runTextRecognition(house, house.width, house.height)
        idleMainUntil { vm.textLineData.value != null }
        val blocks = vm.textLineData.value!!
        assertEquals(listOf("La casa es grande."), blocks.map { it.first.trim() })
        // The block sits where the text is drawn on the image.
        assertTrue(blocks[0].second.first.let { it.left < 60f && it.right > 200f && it.top < 60f })
    }

    @Test
    fun aScannedPageIsSummarisedShownAndRetranslated() {
        val vm = imageTab("9876543261", "en-US", "es-ES")
        val summaryScreen = SummaryResultViewModelFactory(AppNavigatorImpl()).create(SummaryResultViewModel::class.java)
        val page = javaClass.getResourceAsStream("/velvavio/page.png")!!.readBytes()
        val part = MultipartBody.Part.createFormData("image_files", "page.jpg", page.toRequestBody("image/jpeg".toMediaType()))
        runBlocking { vm.summarize(listOf(part)) }
        idleMainUntil { summaryScreen.summarizedResult.value.isNotEmpty() }
        val summary = "The city has a big park. The children play in the park. The river is near the school."
        assertEquals(summary, summaryScreen.summarizedResult.value)
        assertEquals(summary, vm.uiState.value.result)
        // The local image counter goes up only after a summary.
        assertEquals(1, JioTranslationUiKit.preferencesModule.jtPreferenceHelper.imageTranslationCount)

        summaryScreen.viewModelScope.launch {
            summaryScreen.summarize(summary, JioTranslationUiKit.jioTranslate.getSupportedLanguage("es-ES")!!)
        }
        idleMainUntil { summaryScreen.summarizedResult.value != summary }
        assertEquals("La ciudad tiene un parque grande. El juego de niños en el parque. El río es cerca la escuela.",
            summaryScreen.summarizedResult.value)
    }

    @Test
    fun textNotInTheSourceLanguageIsUnsupported_sameSourceAndTargetGiveThePrompt() {
        val vm = imageTab("9876543262", "es-ES", "en-US")
        val house = image("house.png")
        assertEquals("es-ES", awaitAfter(vm.unsupportedLanguage, { !it.isNullOrEmpty() }) {
            vm.runTextRecognition(house, house.width, house.height)
        })
        vm.updateUserOneLanguage(SupportedLanguage.English)
        assertEquals("en-USALREDY", awaitAfter(vm.detectedLanguage, { !it.isNullOrEmpty() }) {
            vm.runTextRecognition(house, house.width, house.height)
        })
        assertEquals(null, vm.textLineData.value)
    }

    @Test
    fun aNonJioUserIsStoppedAtTheImageLimitAndFromSummaries() {
        val vm = imageTab("9876543263", "en-US", "es-ES")
        val prefs = JioTranslationUiKit.preferencesModule.jtPreferenceHelper
        prefs.imageTranslationCount = JioTranslateUiKitSingleton.getInstance().getImageLimit() - 1
        assertFalse(vm.checkNonJioUser())
        prefs.imageTranslationCount += 1
        assertTrue(awaitAfter(vm.showProError, { true }) { assertTrue(vm.checkNonJioUser()) })
        assertTrue(awaitAfter(vm.showProErrorSummarization, { true }) { assertTrue(vm.checkNonJioUserSummarization()) })
    }
}
