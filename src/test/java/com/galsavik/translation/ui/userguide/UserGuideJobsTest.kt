package com.galsavik.translation.ui.userguide

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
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
import com.galsavik.translation.reveal.Reveal
import com.galsavik.translation.reveal.RevealCanvas
import com.galsavik.translation.reveal.RevealOverlayArrangement
import com.galsavik.translation.reveal.RevealState
import com.galsavik.translation.reveal.rememberRevealCanvasState
import com.galsavik.translation.reveal.rememberRevealState
import com.galsavik.translation.service.FirebaseAnalyticsManager
import com.galsavik.translation.ui.translate.helper.model.UserGuideScreenName
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import com.galsavik.translation.util.TranslationLimitHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.LocalizationManager

/**
 * J23, first-run coach marks: the converse screen's guide, drawn from UserGuideHelper's items on
 * the reveal overlay, shows on the first visit only, and its flag outlives logout's wipe.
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
        assertTrue(vm.showGuide)
        val keys = UserGuideHelper.listOfConverseTranslationCoachMarks.mapNotNull { it.converseRevealKey }
        lateinit var revealState: RevealState
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            revealState = rememberRevealState()
            val canvasState = rememberRevealCanvasState()
            val scope = rememberCoroutineScope()
            RevealCanvas(canvasState, Modifier.fillMaxSize()) {
                Reveal(canvasState, Modifier.fillMaxSize(), revealState = revealState,
                    onOverlayClick = { scope.launch { revealState.hide(); vm.setUserGuideDone() } },
                    overlayContent = { key ->
                        val item = UserGuideHelper.getUserGuideItem(key, UserGuideScreenName.CONVERSE_SCREEN)!!
                        UserGuideView(Modifier.align(RevealOverlayArrangement.Bottom), item.title, item.description)
                    }) {
                    Column { keys.forEach { BasicText(it.name, Modifier.revealable(it)) } }
                }
            }
        }
        compose.waitForIdle()
        runBlocking { revealState.revealMultiple(keys.filter { revealState.containsRevealable(it) }) }
        // Each of the five marks carries its own copy of the guide text.
        compose.onAllNodesWithText("Speak your language").assertCountEquals(5)

        compose.onRoot().performTouchInput { click(bottomCenter - Offset(0f, 2f)) }
        compose.waitForIdle()
        compose.onAllNodesWithText("Speak your language").assertCountEquals(0)
        assertFalse(converseScreen().showGuide)
        prefs.clearAll()
        assertFalse(converseScreen().showGuide)
    }
}
