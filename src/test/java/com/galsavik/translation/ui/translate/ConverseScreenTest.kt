/*
 * Renders ConverseTranslationContent for a view model built from the modules and the SDK. It
 * checks that each of the two languages has its own mic and that tapping the left language name
 * opens a list showing a language not yet on screen. Unlike the other converse tests, it does not
 * sign in. It fetches the config JSON straight from the StubBackend with OkHttp, hands it to the
 * SDK with setConfig, and creates the singleton before the factory builds the view model.
 */
package com.galsavik.translation.ui.translate

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiotranslate.config.model.ConfigResponse
import com.galsavik.stubs.StubBackend
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.TestAppModules
import com.galsavik.translation.navigation_utils.AppNavigatorImpl
import com.galsavik.translation.reveal.rememberRevealCanvasState
import com.galsavik.translation.service.FirebaseAnalyticsManager
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModelFactory
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import com.galsavik.translation.util.TranslationLimitHelper
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The converse content as the text tab's second tab draws it, on the app's modules and the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConverseScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Stopped again by tearDown after each test.
     */
    private val stub = StubBackend.start(0)

    @After
    fun tearDown() = stub.stop()

    @Test
    fun showsOneMicPerLanguageAndTheLanguageListOnATap() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestAppModules.build(context, stub.baseUrl())
        JioTranslationUiKit.jioTranslate = TestAppModules.buildSdk(context, stub.baseUrl())
        // A blocking OkHttp call; use closes the response once its body has been read as a string.
        val sdkConfig = OkHttpClient().newCall(Request.Builder().url(stub.baseUrl() + "api/config?os_type=android").build())
            .execute().use { it.body!!.string() }
        // Gson parses the JSON into the SDK's ConfigResponse, which setConfig stores on the SDK
        // before the view model reads it.
        JioTranslationUiKit.jioTranslate.setConfig(Gson().fromJson(sdkConfig, ConfigResponse::class.java))
        val prefs = JioTranslationUiKit.preferencesModule.jtPreferenceHelper
        // Created before the view model, from the same prefs and SDK.
        JioTranslateUiKitSingleton(prefs, JioTranslationUiKit.jioTranslate)
        val vm = TranslateScreenViewModelFactory(
            AppNavigatorImpl(), JioTranslationUiKit.jioTranslate, prefs,
            FirebaseAnalyticsManager(context, prefs),
            TranslationLimitHelper(prefs, JioTranslationUiKit.repositoryModule.profileRepository)
        ).create(TranslateScreenViewModel::class.java)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            ConverseTranslationContent(revealCanvasState = rememberRevealCanvasState(), model = vm)
        }
        // The mic descriptions are built from the languages the view model picked, not fixed
        // names.
        val left = vm.userOneSelectedLang.value
        val right = vm.userTwoSelectedLang.value
        compose.onNodeWithContentDescription("Mic ${left.languageLocalName}").assertExists()
        compose.onNodeWithContentDescription("Mic ${right.languageLocalName}").assertExists()

        // The left language opens the SDK's list of languages to pick from.
        val other = JioTranslationUiKit.jioTranslate.listOfSupportedLanguage
            .first { it.languageLocalName != left.languageLocalName && it.languageLocalName != right.languageLocalName }
        // Tapping the left language's name opens the picker.
        compose.onNodeWithText(left.languageLocalName).performClick()
        compose.onNodeWithText(other.languageLocalName).assertExists()
    }
}
