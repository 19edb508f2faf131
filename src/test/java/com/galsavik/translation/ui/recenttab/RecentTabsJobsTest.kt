/*
 * Tests RecentTabViewModel on its own, without any UI. It checks which tabs the view model lists
 * from the singleton's switches and which index the route arguments pick. It also checks what
 * selecting Calls or Learn does to the missed-call count, the engage view and the no-internet
 * check. setUp builds the modules and SDK against a fresh StubBackend and switches on text, voice,
 * learn and calls. Each test then calls viewModel, which turns its pairs into a SavedStateHandle
 * and builds a new view model around them.
 */
package com.galsavik.translation.ui.recenttab

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.stubs.StubBackend
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.TestAppModules
import com.galsavik.translation.di.SharedFlowModuleImpl
import com.galsavik.translation.fcm.helper.Constants
import com.galsavik.translation.navigation_utils.AppNavigatorImpl
import com.galsavik.translation.navigation_utils.Destination
import com.galsavik.translation.network.websocket.CoreJtWebSocketManager
import com.galsavik.translation.network.websocket.JtISocketMessage
import com.galsavik.translation.ui.recenttab.viewmodel.RecentTabViewModel
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import com.galsavik.translation.util.TabName
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config

/**
 * The home pager's view model over the modules built as JioTranslationUiKit.onCreate builds them
 * (see AppCoreTest), with the tab switches the splash screen takes from the config.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecentTabsJobsTest {
    /**
     * Set in setUp and stopped in tearDown, so each test has its own backend.
     */
    private lateinit var stub: StubBackend.Running
    private lateinit var context: Context
    private lateinit var sdk: JioTranslate
    /**
     * A getter rather than a stored value: every read goes to the helper of the modules that setUp
     * built last.
     */
    private val prefs get() = JioTranslationUiKit.preferencesModule.jtPreferenceHelper

    @Before
    fun setUp() {
        stub = StubBackend.start(0)
        context = ApplicationProvider.getApplicationContext()
        TestAppModules.build(context, stub.baseUrl())
        sdk = TestAppModules.buildSdk(context, stub.baseUrl())
        // The singleton is built here from prefs and the SDK. Text, voice, learn and calls are on,
        // which gives the list Translate, Converse, Learn, Calls at indices 0 to 3, as the first
        // test asserts.
        JioTranslateUiKitSingleton(prefs, sdk)
            .setTabList(image = false, text = true, voice = true, chat = false, learn = true, calls = true)
    }

    @After
    fun tearDown() {
        stub.stop()
    }

    /**
     * Each call makes a fresh view model with its own socket manager. The vararg pairs become the
     * route arguments, so calling it with no arguments gives an empty handle.
     */
    private fun viewModel(vararg args: Pair<String, Any>): RecentTabViewModel {
        val repos = JioTranslationUiKit.repositoryModule
        // The listener ignores every socket message; the request points at the backend's base URL.
        val socket = CoreJtWebSocketManager(prefs, object : JtISocketMessage {
            override fun onSocketMessage(socketMessage: String, type: String, coroutineScope: CoroutineScope?) {}
        }, OkHttpClient(), Request.Builder().url(stub.baseUrl()).build(), SharedFlowModuleImpl().socketSharedFlowEvent)
        return RecentTabViewModel(AppNavigatorImpl(), prefs, socket, repos.callRepository, repos.profileRepository,
            realmFree(), realmFree(), sdk,
            JioTranslationUiKit.sharedFlowModule.missedCallSharedFlowEvent, SavedStateHandle(mapOf(*args)))
    }

    /** The chat and contact repositories open the Realm store (no Arm library); the pager never calls them here. */
    private inline fun <reified T> realmFree(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun homePagerShowsTheEnabledTabsAndSwitchesOnATap() = runBlocking {
        // select_tab "1" opens on index 1, the Converse page in the four-tab list.
        val vm = viewModel(Destination.SELECT_TAB to "1")
        assertEquals(listOf(TabName.Translate, TabName.Converse, TabName.Learn, TabName.Calls),
            vm.tabTitles.value.map { it.tabName })
        assertEquals(1, vm.selectedTabIndex.value)

        // Calls clears the missed-call badge.
        prefs.putMissedCallCount(3)
        // missedCallCount is a flow; first() takes its current value, which already reflects the
        // count just written.
        assertEquals(3, vm.missedCallCount.first())
        // Index 3 is Calls. Selecting it sets the index and drops the missed-call count to 0.
        vm.onTabSelected(context, 3)
        assertEquals(3, vm.selectedTabIndex.value)
        assertEquals(0, vm.missedCallCount.first())
        // With no network, the Calls page asks for the no-internet screen. The Learn page below,
        // shown as the engage view, does not.
        assertTrue(vm.shouldShowNoInternetScreen(false))

        // Learn opens the engage view over the tabs with the stored token.
        prefs.putJwtTokenEngage("engage-token")
        vm.onTabSelected(context, 2)
        assertTrue(vm.showEngageView.value)
        assertEquals("engage-token", vm.engageJWTToken)
        assertFalse(vm.shouldShowNoInternetScreen(false))
        // Going back from engage hides the engage view again.
        vm.onEngageBack()
        assertFalse(vm.showEngageView.value)
    }

    @Test
    fun routeArgumentsPickTheFirstPage() {
        // A missed-call intent action with no select_tab opens Calls, index 3.
        assertEquals(3, viewModel(Destination.INTENT_ACTION to Constants.ACTION_MISSED_CALL).selectedTabIndex.value)
        // Chat is switched off, so its notification falls back to select_tab.
        assertEquals(1, viewModel(Destination.INTENT_ACTION to Constants.ACTION_CHAT_MESSAGE,
            Destination.NOTIFICATION_PAYLOAD to """{"threadId":"t1","createdBy":"u2"}""", Destination.SELECT_TAB to 1).selectedTabIndex.value)
        // select_tab "9" is past the last index and falls back to 0, the same page a handle with
        // no arguments gives.
        assertEquals(0, viewModel(Destination.SELECT_TAB to "9").selectedTabIndex.value)
        assertEquals(0, viewModel().selectedTabIndex.value)
    }
}
