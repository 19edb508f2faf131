/*
 * Tests how an app call ends from outside its screen: through the end button on the ongoing-call
 * notification, and through a ringing phone call. Setup puts a call helper into
 * JioTranslationUiKit.jtCallHelper, and the calls getter reads it back from there, so the view
 * models and the phone-call receiver belong to that one helper. connect() brings two screens to
 * STARTED. The tests then take the service intent that was started, run the service under
 * Robolectric, and replay the action of its foreground notification.
 */
package com.galsavik.translation.ui.call

import android.app.Application
import android.content.Intent
import android.telephony.TelephonyManager
import androidx.core.app.NotificationCompat
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.stubs.StubBackend
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.TestAppModules
import com.galsavik.translation.di.CoreSocketModuleImpl
import com.galsavik.translation.di.JtCallHelperImpl
import com.galsavik.translation.di.JtPhoneCallReceiverImpl
import com.galsavik.translation.navigation_utils.AppNavigatorImpl
import com.galsavik.translation.network.websocket.CoreJtWebSocketManager
import com.galsavik.translation.service.OngoingCallNotificationService
import com.galsavik.translation.shareevent.SharedEventFlow
import com.galsavik.translation.ui.call.viewmodel.CallType
import com.galsavik.translation.ui.call.viewmodel.MainCallViewModel
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A call's ending: the ongoing-call service and its notification, and a phone call taking over. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallServiceTest {
    private lateinit var stub: StubBackend.Running
    private lateinit var sdk: JioTranslate
    /**
     * These getters read the globals again on each use, so they see what setUp rebuilt for this
     * test.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Application>()
    private val prefs get() = JioTranslationUiKit.preferencesModule.jtPreferenceHelper
    private val calls get() = JioTranslationUiKit.jtCallHelper.callHelper

    @Before
    fun setUp() {
        stub = StubBackend.start(0)
        TestAppModules.build(context, stub.baseUrl())
        sdk = TestAppModules.buildSdk(context, stub.baseUrl())
        JioTranslateUiKitSingleton(prefs, sdk)
        // Replaced in every test, because the repositories and prefs it is built from are rebuilt
        // by TestAppModules.build.
        JioTranslationUiKit.jtCallHelper = JtCallHelperImpl(JioTranslationUiKit.repositoryModule.callRepository, prefs,
            JtPhoneCallReceiverImpl(context).phoneCallReceiver)
    }

    @After
    fun tearDown() = stub.stop()

    /**
     * Returns the new user's id; from now on prefs hold this user.
     */
    private fun signIn(phone: String): String = TestAppModules.signIn(stub, phone).let { prefs.getUserId() }

    private fun socket(): CoreJtWebSocketManager {
        // The token goes into the global URL at this moment, so the socket belongs to whoever is
        // signed in now.
        JioTranslationUiKit.SOCKET_BASE_URL = stub.socketUrl() + "?token=" + prefs.getLoginToken()
        return CoreSocketModuleImpl(SharedEventFlow()).coreJtWebSocketManager.also { it.initializeSocket() }
    }

    /**
     * The user_name argument is what the ongoing-call notification later shows as its title.
     */
    private fun callScreen(socket: CoreJtWebSocketManager, userId: String, type: String, historyId: String) =
        MainCallViewModel(AppNavigatorImpl(), SavedStateHandle(mapOf("user_name" to "Ana", "user_id" to userId,
            "call_type" to type, "history_id" to historyId)), calls, prefs, socket,
            sdk, 60_000)

    /** A rings B and B accepts: both screens' view models in a started call; A hears the other side's leaving. */
    private fun connect(prefix: String): Triple<MainCallViewModel, MainCallViewModel, CoreJtWebSocketManager> {
        // The prefix plus "1" is B and plus "0" is A; B is signed in first only to learn B's id.
        val bId = signIn(prefix + "1")
        val aId = signIn(prefix + "0")
        val aSocket = socket()
        TestAppModules.waitFor("socket open", clock = true) { aSocket.isConnected }
        val placed = runBlocking { calls.startCall(bId) }!!
        val a = callScreen(aSocket, bId, "outgoing", placed.historyId)
        // Signs B in again so that acceptCall acts as B.
        signIn(prefix + "1")
        // B's socket is never opened; only A's screen needs events.
        val b = callScreen(CoreSocketModuleImpl(SharedEventFlow()).coreJtWebSocketManager, aId, "incoming", placed.historyId)
        b.acceptCall()
        TestAppModules.waitFor("connected", clock = true) { a.callType.value == CallType.STARTED && b.callType.value == CallType.STARTED }
        // A's socket is returned so the test can close it.
        return Triple(a, b, aSocket)
    }

    @Test
    fun aConnectedCallShowsTheOngoingNotificationWhoseEndButtonLeavesTheCall() {
        val (a, b, aSocket) = connect("987654340")
        // Reaching STARTED started the ongoing-call service; the test takes that intent and checks
        // its component.
        val started = shadowOf(context).nextStartedService
        assertEquals(OngoingCallNotificationService::class.java.name, started.component?.className)
        // Builds the service from the captured intent and runs create and then startCommand with
        // startId 1, as a real start would.
        val service = Robolectric.buildService(OngoingCallNotificationService::class.java, started).create()
            .startCommand(0, 1).get()
        // The foreground notification's title is the user_name from the call screen.
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("Ana", notification.extras.getString(NotificationCompat.EXTRA_TITLE))

        // The notification's end button: B leaves, the stand-in tells A (callFinish), B's screen closes.
        service.onStartCommand(shadowOf(notification.actions.single().actionIntent).savedIntent, 0, 2)
        TestAppModules.waitFor("both ended", clock = true) { a.callType.value == CallType.ENDED && b.callType.value == CallType.ENDED }
        aSocket.closeSocket()
    }

    @Test
    fun aRingingPhoneCallDeclinesTheRingingAppCall() {
        // No socket is opened in this test; B's screen must reach ENDED from the decline alone.
        val bId = signIn("9876543411")
        val aId = signIn("9876543410")
        val placed = runBlocking { calls.startCall(bId) }!!
        signIn("9876543411")
        val b = callScreen(CoreSocketModuleImpl(SharedEventFlow()).coreJtWebSocketManager, aId, "incoming", placed.historyId)
        // A phone-state broadcast with state RINGING goes straight to the receiver held by the
        // call helper while B's app call is still ringing.
        calls.phoneCallReceiver.onReceive(context, Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING))
        TestAppModules.waitFor("declined", clock = true) { b.callType.value == CallType.ENDED }
    }
}
