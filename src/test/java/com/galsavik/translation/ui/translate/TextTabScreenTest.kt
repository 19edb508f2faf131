/*
 * Exercises TextTranslateScreen inside a RevealCanvas: the first-run guide, live translation of
 * typed text, and loading a history entry sent through translationHistoryFlowEvent. setUp signs in
 * and copies the config's limit and detection flags into a new singleton, with Spanish as the
 * Translate tab's target. It then builds the view model with a suggestion repository that answers
 * null to every call, loads the English strings and shows the screen. open can be called again to
 * rebuild the activity over the same view model, so state kept in prefs and in the view model
 * carries over while the composition starts fresh.
 */
package com.galsavik.translation.ui.translate

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.bottomCenter
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import com.galsavik.translation.reveal.RevealCanvas
import com.galsavik.translation.ui.translate.helper.model.UserGuideScreenName
import org.junit.Assert.assertEquals
import unnamed.LocalizationManager
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.galsavik.stubs.StubBackend
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.TestAppModules
import com.galsavik.translation.localdb.suggestions.SuggestionRepository
import com.galsavik.translation.navigation_utils.AppNavigatorImpl
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.history.model.SaveHistoryRequest
import com.galsavik.translation.network.api.profile.model.RealmSuggestionModel
import com.galsavik.translation.reveal.rememberRevealCanvasState
import com.galsavik.translation.service.FirebaseAnalyticsManager
import com.galsavik.translation.ui.translate.viewmodel.TextTranslateScreenViewModelFactory
import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import com.galsavik.translation.util.TabName
import com.galsavik.translation.util.TranslationLimitHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * Translating typed text and its first-run guide through the text tab's screen: its view model on the app's modules,
 * SDK and the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TextTabScreenTest {
    /**
     * The rule finds the nodes of whatever activity open last set content on.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A new test instance per method gives each test its own backend.
     */
    private val stub = StubBackend.start(0)
    /**
     * Null until open runs; open and tearDown both destroy it through safe calls.
     */
    private var activity: ActivityController<ComponentActivity>? = null
    /**
     * Built once in setUp and kept across open calls, so reopening the screen keeps the view
     * model's state.
     */
    private lateinit var vm: TextTranslationScreenViewModel

    /** A new (non-Jio) user on the text tab, English to Spanish, the screen shown. */
    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestAppModules.build(context, stub.baseUrl())
        JioTranslationUiKit.jioTranslate = TestAppModules.buildSdk(context, stub.baseUrl())
        // The config sign-in returns supplies the two flags copied into the singleton below.
        val config = TestAppModules.signInWithConfig(stub, "9876543230")
        val prefs = JioTranslationUiKit.preferencesModule.jtPreferenceHelper
        JioTranslateUiKitSingleton(prefs, JioTranslationUiKit.jioTranslate).apply {
            limitNonJio = config.limitNonJio
            languageDetectionEnabled = config.isLanguageDetectionEnabled
            // The Translate tab's target is set to Spanish, which is why the typed English should
            // come back in Spanish.
            setToLanguage(JioTranslationUiKit.jioTranslate.getSupportedLanguage("es-ES")!!, TabName.Translate)
        }
        // Suggestions live in Realm, which has no Arm library: none are kept here.
        val noSuggestions = object : SuggestionRepository {
            // Every member returns null, so the view model finds no stored suggestions and its
            // inserts and deletes keep nothing.
            override suspend fun getQuerySuggestions(query: String) = null
            override suspend fun getAllSuggestions() = null
            override suspend fun deleteSuggestion(suggestions: RealmSuggestionModel) = null
            override suspend fun deleteAllSuggestion() = null
            override suspend fun insertSuggestion(suggestions: RealmSuggestionModel) = null
        }
        val repositories = JioTranslationUiKit.repositoryModule
        // The factory builds the view model from a new navigator, the SDK, prefs, analytics, the
        // empty suggestions, the limit helper and the history and profile repositories.
        vm = TextTranslateScreenViewModelFactory(
            AppNavigatorImpl(), JioTranslationUiKit.jioTranslate, prefs, FirebaseAnalyticsManager(context, prefs),
            noSuggestions, TranslationLimitHelper(prefs, repositories.profileRepository),
            repositories.historyRepository, repositories.profileRepository
        ).create(TextTranslationScreenViewModel::class.java)
        // Logout's wipe keeps the guide flags; a first install has none.
        LocalizationManager.load(context, "en")
        // Shown last, once the view model and the English strings are in place.
        open()
    }

    /** The tab on the home pager's reveal canvas, as the app shows it. */
    private fun open() {
        // Destroys any earlier activity first, so a second call leaves only one screen; on the
        // first call activity is null and nothing happens.
        activity?.pause()?.stop()?.destroy()
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also {
            it.get().setContent {
                // The canvas state is remembered once per composition and shared by RevealCanvas
                // and the screen inside it.
                val canvas = rememberRevealCanvasState()
                RevealCanvas(canvas) { TextTranslateScreen(canvas, vm) }
            }
        }
    }

    @After
    fun tearDown() {
        activity?.pause()?.stop()?.destroy()
        stub.stop()
    }

    /**
     * Polls for up to 60 seconds until some node shows exactly this text.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(60_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** The first-run guide marks the two language pickers and the swap button on the first visit only. */
    @Test
    fun theGuideShowsOnTheFirstVisitOnly() {
        // The guide labels its three targets "Change language": both pickers and the swap button.
        // The test waits until all three are drawn.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Change language").fetchSemanticsNodes().size == 3 }
        // A click 2 px above the root's bottom centre lands inside the root but off the marked
        // controls, and it dismisses the guide.
        compose.onRoot().performTouchInput { click(bottomCenter - Offset(0f, 2f)) }
        compose.onAllNodesWithText("Change language").assertCountEquals(0)
        val prefs = JioTranslationUiKit.preferencesModule.jtPreferenceHelper
        // Dismissing the guide sets the flag that marks it as seen.
        assertEquals(true, prefs.displayTextTranslationUserGuide(UserGuideScreenName.TEXT_TRANSLATION_SCREEN))
        // After the wipe the screen is rebuilt; the final assertion passes only if the guide flag
        // outlived clearAll.
        prefs.clearAll()
        open()
        // Nothing is expected to appear, so the test waits for composition to settle instead of
        // polling for text.
        compose.waitForIdle()
        compose.onAllNodesWithText("Change language").assertCountEquals(0)
    }

    @Test
    fun typedTextShowsItsTranslation() {
        JioTranslationUiKit.preferencesModule.jtPreferenceHelper.putLiveTextTranslation(true)
        // The preference is written first; this call has the view model take up the live setting.
        vm.setLiveTranslationEnabled()
        // The input field is described by its source language, English.
        compose.onNodeWithContentDescription("English").performTextInput("Good morning")
        waitForText("Buenos días")
    }

    @Test
    fun aHistoryEntryPickedElsewhereIsLoadedBackIntoTheTab() {
        val spanish = JioTranslationUiKit.jioTranslate.getSupportedLanguage("es-ES")!!
        val history = JioTranslationUiKit.repositoryModule.historyRepository
        val entry = runBlocking {
            // Saves an entry and waits for the first result that is no longer Loading, then reads
            // back the first item of getHistory(0).
            history.saveHistory(SaveHistoryRequest("Good night", "Buenas noches", "Hindi", spanish.languageName))
                .first { it !is Resource.Loading }
            history.getHistory(0).getOrThrow().data.first()
        }
        // The event waits for the tab's collector, which runs on the main thread the rule idles.
        CoroutineScope(Dispatchers.IO).launch {
            JioTranslationUiKit.sharedFlowModule.translationHistoryFlowEvent.invokeEvent(entry)
        }
        // Loading the entry puts its text and translation back into the tab.
        waitForText("Buenas noches")
        waitForText("Good night")
        // The entry's source language, Hindi, is shown by its local name.
        waitForText(JioTranslationUiKit.jioTranslate.getSupportedLanguage("hi-IN")!!.languageLocalName)
    }
}
