package com.galsavik.translation.ui.translate

import com.galsavik.translation.TestAppModules
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiotranslate.FakeAndroidKeyStore
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.jiotranslate.TranslationEngine
import com.galsavik.jiotranslate.config.model.ConfigResponse
import com.galsavik.jiotranslate.di.JioTranslateKit
import com.galsavik.jiotranslate.refreshtoken.model.RefreshTokenResponse
import com.galsavik.stubs.StubBackend
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.di.JtInterceptorModuleImpl
import com.galsavik.translation.di.JtTokenModuleImpl
import com.galsavik.translation.di.NetworkModuleImpl
import com.galsavik.translation.di.PreferencesModuleImpl
import com.galsavik.translation.di.RepositoryModuleImpl
import com.galsavik.translation.di.RetrofitServiceModuleImpl
import com.galsavik.translation.di.SharedFlowModuleImpl
import com.galsavik.translation.localdb.suggestions.SuggestionRepository
import com.galsavik.translation.navigation_utils.AppNavigatorImpl
import com.galsavik.translation.network.HeaderResource
import com.galsavik.translation.network.LogoutListener
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.auth.model.PhoneNumberRequest
import com.galsavik.translation.network.api.auth.model.VerifyOtpRequest
import com.galsavik.translation.network.api.profile.model.RealmSuggestionModel
import com.galsavik.translation.service.FirebaseAnalyticsManager
import com.galsavik.translation.ui.translate.viewmodel.TextTranslateScreenViewModelFactory
import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel
import com.galsavik.translation.util.HelperClass
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import com.galsavik.translation.util.TabName
import com.galsavik.translation.util.TranslationLimitHelper
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Translating typed text, through the text tab's view model as its factory builds it from the
 * app's modules (built the way AppCoreTest builds them, without the Realm store) and the SDK,
 * against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TextTranslationScreenViewModelTest {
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

    /** Signs in as a new (non-Jio) user, stores the config and the profile as the splash does. */
    private fun signInWithConfig(phone: String) = TestAppModules.signInWithConfig(stub, phone)

    private fun viewModel(): TextTranslationScreenViewModel {
        val prefs = JioTranslationUiKit.preferencesModule.jtPreferenceHelper
        val repositories = JioTranslationUiKit.repositoryModule
        // Suggestions live in Realm, which has no Arm library: none are kept here.
        val noSuggestions = object : SuggestionRepository {
            override suspend fun getQuerySuggestions(query: String) = null
            override suspend fun getAllSuggestions() = null
            override suspend fun deleteSuggestion(suggestions: RealmSuggestionModel) = null
            override suspend fun deleteAllSuggestion() = null
            override suspend fun insertSuggestion(suggestions: RealmSuggestionModel) = null
        }
        return TextTranslateScreenViewModelFactory(
            AppNavigatorImpl(), JioTranslationUiKit.jioTranslate, prefs,
            FirebaseAnalyticsManager(JioTranslationUiKit.context, prefs), noSuggestions,
            TranslationLimitHelper(prefs, repositories.profileRepository),
            repositories.historyRepository, repositories.profileRepository
        ).create(TextTranslationScreenViewModel::class.java)
    }

    /** The text tab with live translation on (or off), English to Spanish, as the config sets it up. */
    private fun textTab(phone: String, live: Boolean = true): Pair<TextTranslationScreenViewModel, JioTranslateUiKitSingleton> {
        val config = signInWithConfig(phone)
        val prefs = JioTranslationUiKit.preferencesModule.jtPreferenceHelper
        val singleton = JioTranslateUiKitSingleton(prefs, JioTranslationUiKit.jioTranslate)
        singleton.limitNonJio = config.limitNonJio
        singleton.languageDetectionEnabled = config.isLanguageDetectionEnabled
        singleton.setToLanguage(JioTranslationUiKit.jioTranslate.getSupportedLanguage("es-ES")!!, TabName.Translate)
        prefs.putLiveTextTranslation(live)
        val vm = viewModel()
        vm.setLiveTranslationEnabled()
        return vm to singleton
    }

    private fun idleMainUntil(done: () -> Boolean) = runBlocking {
        withTimeout(60_000) {
            while (!done()) {
                shadowOf(Looper.getMainLooper()).idle()
                delay(5)
            }
        }
    }

    @Test
    fun typedEnglishComesBackInSpanish_aNonJioUserIsStoppedAtTheTextLimit() = runBlocking {
        val (vm, singleton) = textTab("9876543220")
        val prefs = JioTranslationUiKit.preferencesModule.jtPreferenceHelper

        vm.updateInputTextValue("Good morning")
        val translated = withTimeout(60_000) { vm.getOutputTranslatedText().first { it.isNotEmpty() } }
        assertEquals("Buenos días", translated)

        // Two new words on top of a count one short of the limit pass it: the pro prompt shows and
        // the output stays as it was.
        prefs.textTranslationCount = singleton.getTextLimit() - 1
        val proError = async(Dispatchers.IO, CoroutineStart.UNDISPATCHED) { vm.getShowProError().first() }
        vm.updateInputTextValue("Good morning my friend")
        idleMainUntil { proError.isCompleted }
        assertTrue(proError.await())
        assertEquals("Buenos días", vm.getOutputTranslatedText().value)
    }

    @Test
    fun pastedTextGoesToDetection_textInNoLanguageShowsTheError() {
        val (vm, _) = textTab("9876543221")
        // Hindi is detected (no error); digits have no language, and the detection error shows the text.
        vm.updateInputTextValue("नमस्ते दुनिया", isPasted = true)
        vm.updateInputTextValue("12345", isPasted = true)
        // Every main-thread task is run one at a time, so no error shown in between is missed.
        val shown = mutableSetOf<String>()
        var end = Long.MAX_VALUE
        idleMainUntil {
            val looper = shadowOf(Looper.getMainLooper())
            if (!looper.isIdle) looper.runOneTask()
            vm.getErrorMessage().value?.let { shown.add(it) }
            if ("12345" in shown && end == Long.MAX_VALUE) end = System.currentTimeMillis() + 1000
            System.currentTimeMillis() > end
        }
        assertEquals(setOf("12345"), shown)
    }

    @Test
    fun aDetectedLanguageConfirmedWithLiveTranslationOffIsTranslated() {
        val (vm, _) = textTab("9876543222", live = false)
        // The detection dialog's OK: detection runs again and its result is translated.
        vm.setDetectedLanguage("English", "Good morning")
        idleMainUntil { vm.getOutputTranslatedText().value == "Buenos días" }
    }
}
