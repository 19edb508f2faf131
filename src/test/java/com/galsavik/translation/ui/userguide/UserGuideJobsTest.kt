package com.galsavik.translation.ui.userguide

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.bottomCenter
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.geometry.Offset
import androidx.test.core.app.ApplicationProvider
import com.galsavik.stubs.StubBackend
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.TestAppModules
import com.galsavik.translation.navigation_utils.AppNavigatorImpl
import com.galsavik.translation.reveal.RevealCanvas
import com.galsavik.translation.reveal.rememberRevealCanvasState
import com.galsavik.translation.service.FirebaseAnalyticsManager
import com.galsavik.translation.ui.translate.TranslateScreen
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import com.galsavik.translation.util.TranslationLimitHelper
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.LocalizationManager

/**
 * First-run coach marks: the converse screen's guide, drawn from UserGuideHelper's items on
 * the reveal overlay of the canvas the app's pager gives, shows on the first visit only, and its
 * flag outlives logout's wipe.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserGuideJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var stub: StubBackend.Running
    private val prefs get() = JioTranslationUiKit.preferencesModule.jtPreferenceHelper

    @Before
    fun setUp() {
        stub = StubBackend.start(0)
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestAppModules.build(context, stub.baseUrl())
        JioTranslationUiKit.jioTranslate = TestAppModules.buildSdk(context, stub.baseUrl())
        JioTranslateUiKitSingleton(prefs, JioTranslationUiKit.jioTranslate)
        // The guide texts are read from the language file when UserGuideHelper is first touched.
        LocalizationManager.load(context, "en")
    }

    @After
    fun tearDown() = stub.stop()

    private fun converseScreen() = TranslateScreenViewModel(AppNavigatorImpl(), JioTranslationUiKit.jioTranslate,
        prefs, FirebaseAnalyticsManager(JioTranslationUiKit.context, prefs),
        TranslationLimitHelper(prefs, JioTranslationUiKit.repositoryModule.profileRepository))

    @Test
    fun converseGuideShowsOnTheFirstVisitOnlyAndOutlivesLogout() {
        val vm = converseScreen()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent {
            val canvas = rememberRevealCanvasState()
            RevealCanvas(canvas) { TranslateScreen(revealCanvasState = canvas, translateScreenViewModel = vm) }
        }
        // Each of the five marks carries its own copy of the guide text.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Speak your language").fetchSemanticsNodes().size == 5 }
        compose.onRoot().performTouchInput { click(bottomCenter - Offset(0f, 2f)) }
        compose.onAllNodesWithText("Speak your language").assertCountEquals(0)
        activity.pause().stop().destroy()
        assertFalse(converseScreen().showGuide)
        prefs.clearAll()
        assertFalse(converseScreen().showGuide)
    }
}
