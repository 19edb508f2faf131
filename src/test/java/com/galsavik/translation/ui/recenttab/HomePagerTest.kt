/*
 * Drives the home pager composable HomeTabs under Robolectric. It checks that the bar lists only
 * the tabs switched on in the singleton, that the select_tab argument picks the first page, that
 * the missed-call count in preferences shows on the Calls item, and that a tap follows through to
 * the view model. The test builds the modules and the SDK against the StubBackend and signs in. It
 * then fills the JioTranslationUiKit globals and only after that builds RecentTabViewModel and
 * sets the content, since each step reads what the previous one set.
 */
package com.galsavik.translation.ui.recenttab

import android.app.Application
import androidx.activity.compose.setContent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.galsavik.stubs.StubBackend
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.TestAppModules
import com.galsavik.translation.di.AppModuleImpl
import com.galsavik.translation.di.JtCallHelperImpl
import com.galsavik.translation.di.SharedFlowModuleImpl
import com.galsavik.translation.helper.call.PhoneCallReceiver
import com.galsavik.translation.navigation_utils.Destination
import com.galsavik.translation.network.api.chat.ChatMessageRepository
import com.galsavik.translation.network.api.contact.ContactRepository
import com.galsavik.translation.network.websocket.CoreJtWebSocketManager
import com.galsavik.translation.network.websocket.JtISocketMessage
import com.galsavik.translation.reveal.rememberRevealCanvasState
import com.galsavik.translation.service.FirebaseAnalyticsManager
import com.galsavik.translation.ui.recenttab.viewmodel.RecentTabViewModel
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The home pager of the recent_tabs route: the bar drawn from the singleton's tab list, the
 * select_tab argument, the missed-call badge from prefs and a tap that switches the page. Only the
 * Learn and Calls pages are enabled (the image page needs a camera, the chat page the Realm store).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomePagerTest {
    /**
     * An empty compose rule owns no activity; it finds the semantics nodes of whatever content the
     * test sets on the Robolectric activity below.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit makes a new instance per test method, so each test gets its own backend, stopped again
     * in tearDown.
     */
    private val stub = StubBackend.start(0)
    /**
     * Stays null if the test fails before building the activity, so tearDown's safe calls then
     * skip the lifecycle steps.
     */
    private var activity: ActivityController<ComponentActivity>? = null

    @After
    fun tearDown() {
        // Pause, stop, destroy is the order an activity controller expects after setup; it runs
        // before the backend goes away.
        activity?.pause()?.stop()?.destroy()
        stub.stop()
    }

    @Test
    fun barFollowsTheConfigTabsAndSelectTab_aTapSwitchesThePage() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The modules must exist before the lines below read preferencesModule and
        // repositoryModule from JioTranslationUiKit.
        TestAppModules.build(context, stub.baseUrl())
        JioTranslationUiKit.jioTranslate = TestAppModules.buildSdk(context, stub.baseUrl())
        TestAppModules.signInWithConfig(stub, "9000000033")
        val prefs = JioTranslationUiKit.preferencesModule.jtPreferenceHelper
        val repos = JioTranslationUiKit.repositoryModule
        // Replaced before the navigator is read from it, so the view model is built on this
        // module's appNavigator.
        JioTranslationUiKit.appModule = AppModuleImpl()
        JioTranslationUiKit.firebaseAnalyticsManager = FirebaseAnalyticsManager(context, prefs)
        JioTranslationUiKit.jtCallHelper = JtCallHelperImpl(repos.callRepository, prefs, PhoneCallReceiver(context))
        // With only learn and calls on, the bar has two items: Learn at index 0 and Calls at index
        // 1. So select_tab "1" lands on Calls, and the tap on Learn leaves index 0.
        JioTranslateUiKitSingleton.getInstance()
            .setTabList(image = false, text = false, voice = false, chat = false, learn = true, calls = true)
        // Written before the view model is built, so the Calls item carries the text "3" that the
        // first assertion matches.
        prefs.putMissedCallCount(3)

        val navigator = JioTranslationUiKit.appModule.appNavigator
        // The socket manager gets a listener that ignores every message, and a request aimed at
        // the backend's base URL.
        val socket = CoreJtWebSocketManager(prefs, object : JtISocketMessage {
            override fun onSocketMessage(socketMessage: String, type: String, coroutineScope: CoroutineScope?) {}
        }, OkHttpClient(), Request.Builder().url(stub.baseUrl()).build(), SharedFlowModuleImpl().socketSharedFlowEvent)
        // The route argument goes in as the string "1" through SavedStateHandle, the way a
        // navigation route passes it.
        val tabs = RecentTabViewModel(navigator, prefs, socket, repos.callRepository, repos.profileRepository,
            realmFree<ChatMessageRepository>(), realmFree<ContactRepository>(), JioTranslationUiKit.jioTranslate,
            JioTranslationUiKit.sharedFlowModule.missedCallSharedFlowEvent, SavedStateHandle(mapOf(Destination.SELECT_TAB to "1")))
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // setContent runs on an activity already taken through setup, so the composition starts at
        // once.
        activity!!.get().setContent {
            HomeTabs(tabs, rememberRevealCanvasState(), remember { mutableStateOf(false) })
        }

        // select_tab 1 opens the Calls page, whose bar item carries the missed calls kept in prefs.
        compose.onNode(hasContentDescription("Calls") and hasText("3")).assertIsSelected()
        // Learn is in the bar, but not selected on first draw.
        compose.onNodeWithContentDescription("Learn").assertIsNotSelected()
        // The image switch is off, so the bar has no Image item at all.
        compose.onNodeWithContentDescription("Image").assertDoesNotExist()
        // This text proves the pager is showing the Calls page and not just the Calls item.
        compose.onNodeWithText("No recent calls").assertExists()

        // A tap on Learn moves the pager off the calls page.
        compose.onNodeWithContentDescription("Learn").performClick()
        // After the click, the Learn item is selected and the calls page's text is gone.
        compose.onNodeWithContentDescription("Learn").assertIsSelected()
        compose.onNodeWithText("No recent calls").assertDoesNotExist()
        // The view model's index has moved to Learn's 0 as well, so the tap reached the state and
        // not only the bar.
        assertEquals(0, tabs.selectedTabIndex.value)
    }

    /** The chat and contact repositories open the Realm store (no Arm library); the unread count is none. */
    private inline fun <reified T> realmFree(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.name == "getChatCountFlow") flowOf(0) else null
        } as T
}
