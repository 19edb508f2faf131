/*
 * Places, answers, times out and lists calls for two users against a StubBackend server, through
 * MainCallViewModel and RecentCallsViewModel. The users sign in in turn on shared preferences.
 * Each user gets a socket manager on its own SharedEventFlow, opened with that user's login token
 * in the URL, so events reach only that user's view models. setUp builds the app modules, the SDK
 * and the app singleton, which the limitNonJio check reads.
 */
package com.galsavik.translation.ui.call

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.stubs.StubBackend
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.TestAppModules
import com.galsavik.translation.di.CoreSocketModuleImpl
import com.galsavik.translation.di.JtPhoneCallReceiverImpl
import com.galsavik.translation.helper.call.CallHelper
import com.galsavik.translation.navigation_utils.AppNavigatorImpl
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.websocket.CoreJtWebSocketManager
import com.galsavik.translation.network.websocket.model.SocketReceivedCallEvent
import com.galsavik.translation.service.FirebaseAnalyticsManager
import com.galsavik.translation.shareevent.SharedEventFlow
import com.galsavik.translation.ui.call.viewmodel.CallType
import com.galsavik.translation.ui.call.viewmodel.MainCallViewModel
import com.galsavik.translation.ui.recentcalls.viewmodel.RecentCallsViewModel
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import com.galsavik.translation.ui.recentcalls.viewmodel.CallType as RecentCallType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.net.ServerSocket
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Calls through the call and recent-calls view models, two users on the stand-in (no Realm needed). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallJobsTest {
    private lateinit var stub: StubBackend.Running
    private lateinit var jioTranslate: JioTranslate
    private lateinit var calls: CallHelper
    private val repos get() = JioTranslationUiKit.repositoryModule
    private val prefs get() = JioTranslationUiKit.preferencesModule.jtPreferenceHelper
    /**
     * One navigator serves every view model; its channel is unlimited, so sends never wait, even
     * though nothing collects them here.
     */
    private val navigator = AppNavigatorImpl()

    @Before
    fun setUp() {
        stub = StubBackend.start(0)
        val context = ApplicationProvider.getApplicationContext<Application>()
        TestAppModules.build(context, stub.baseUrl())
        jioTranslate = TestAppModules.buildSdk(context, stub.baseUrl())
        // Constructing it sets the singleton instance that the call code reads later; the object
        // itself is not kept here.
        JioTranslateUiKitSingleton(prefs, jioTranslate)
        calls = CallHelper(repos.callRepository, prefs, JtPhoneCallReceiverImpl(context).phoneCallReceiver)
    }

    @After
    fun tearDown() = stub.stop()

    private fun signIn(phone: String, language: String): String {
        TestAppModules.signIn(stub, phone)
        prefs.putLanguageCode(language)
        return prefs.getUserId()
    }

    /** A socket of the signed-in user, on its own event flow so that each user's screen hears only its own. */
    private fun socket(): CoreJtWebSocketManager {
        // The token goes into the query string of the socket URL, so the URL must be set after
        // sign-in and before initializeSocket.
        JioTranslationUiKit.SOCKET_BASE_URL = stub.socketUrl() + "?token=" + prefs.getLoginToken()
        // A fresh SharedEventFlow for each socket keeps one user's events off the other user's
        // flow.
        return CoreSocketModuleImpl(SharedEventFlow()).coreJtWebSocketManager.also { it.initializeSocket() }
    }

    /**
     * Builds the call screen from the navigation arguments the app passes. ringMillis sets how
     * long an outgoing call rings before it ends unanswered, 60 seconds by default.
     */
    private fun callScreen(socket: CoreJtWebSocketManager, userId: String, type: String, historyId: String,
                           meetingId: String? = null, ringMillis: Long = 60_000) =
        MainCallViewModel(navigator, SavedStateHandle(mapOf("user_name" to "x", "user_id" to userId, "call_type" to type,
            "history_id" to historyId, "call_meeting_id" to meetingId)), calls, prefs, socket, jioTranslate, ringMillis)

    private fun recentCalls() = RecentCallsViewModel(navigator, repos.recentCallsRepository, calls, prefs,
        FirebaseAnalyticsManager(JioTranslationUiKit.context, prefs))

    @Test
    fun aCallsBWhoAcceptsAndTheCallIsListedForBoth() {
        // B signs in and opens a socket first, then A does; each socket carries the token of the
        // user who was signed in when it was made.
        val bId = signIn("9876543301", "es-ES")
        val bSocket = socket()
        val aId = signIn("9876543300", "en-US")
        val aSocket = socket()
        TestAppModules.waitFor("sockets open", clock = true) { aSocket.isConnected && bSocket.isConnected }
        // The collector starts undispatched, so it is subscribed before the call is placed and
        // cannot miss the ring event.
        val ringing = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.UNDISPATCHED) {
            bSocket.collectShareMessageFlow().first { it is SocketReceivedCallEvent } as SocketReceivedCallEvent }
        // !! fails the test if startCall gives null. The history id and meeting id from the result
        // go to A's screen.
        val placed = runBlocking { calls.startCall(bId) }!!
        val a = callScreen(aSocket, bId, "outgoing", placed.historyId, placed.meetingId)
        TestAppModules.waitFor("B rung", clock = true) { ringing.isCompleted }
        val incoming = runBlocking { ringing.await() }.callData
        // B's ring event must name A as the owner and carry the same history id.
        assertEquals(listOf(aId, placed.historyId), listOf(incoming.ownerId, incoming.historyId))

        signIn("9876543301", "es-ES")
        // B's screen takes the caller, the history id and the meeting id from the ring event.
        val b = callScreen(bSocket, incoming.ownerId, "incoming", incoming.historyId, incoming.jiomeetId)
        assertEquals(CallType.INCOMING, b.callType.value)
        b.acceptCall()
        // Accepting on B must also move A's screen to STARTED.
        TestAppModules.waitFor("both in the call", clock = true) { a.callType.value == CallType.STARTED && b.callType.value == CallType.STARTED }
        b.endCall()
        // B ends the call, and A's screen must also reach ENDED.
        TestAppModules.waitFor("both left", clock = true) { a.callType.value == CallType.ENDED && b.callType.value == CallType.ENDED }

        // Fetched as B, the user who signed in last: the call must be listed once, as incoming
        // from A.
        val list = recentCalls().apply { fetchRecentCalls() }
        TestAppModules.waitFor("listed", clock = true) { list.recentCalls.value.isNotEmpty() }
        assertEquals(listOf(aId to RecentCallType.INCOMING), list.recentCalls.value.map { it.userId to it.callType })
        aSocket.closeSocket()
        bSocket.closeSocket()
    }

    @Test
    fun anUnansweredCallTimesOutAsMissedAndNonJioUsersCannotCall() {
        val bId = signIn("9876543311", "es-ES")
        signIn("9876543310", "en-US")
        val placed = runBlocking { calls.startCall(bId) }!!
        // A gets a socket manager that is never opened, and a 200 ms ring, so the call ends
        // unanswered.
        val a = callScreen(CoreSocketModuleImpl(SharedEventFlow()).coreJtWebSocketManager, bId, "outgoing", placed.historyId, ringMillis = 200)
        TestAppModules.waitFor("ring timed out", clock = true) { a.callType.value == CallType.ENDED }

        signIn("9876543311", "es-ES")
        // B fetches the missed calls.
        val missed = recentCalls().apply { fetchRecentCalls("missed") }
        TestAppModules.waitFor("missed listed", clock = true) { missed.recentCalls.value.isNotEmpty() }
        // The count must be 1, for the one unanswered call.
        assertEquals(1, missed.missedCallCount)

        // Calling back is refused while the user is non-Jio and the limit is on.
        runBlocking { repos.profileRepository.fetchProfile().first { it !is Resource.Loading } }
        // limitNonJio is turned on through the instance that setUp made, after the profile fetch
        // above.
        JioTranslateUiKitSingleton.instance.limitNonJio = true
        // Subscribed undispatched before startCallProcess, so the error event cannot be missed.
        val proError = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.UNDISPATCHED) {
            missed.showProError.first() }
        missed.startCallProcess(missed.recentCalls.value.single())
        TestAppModules.waitFor("pro error", clock = true) { proError.isCompleted }
        // The emission must be true, and the loading dialog must not be left showing.
        assertTrue(runBlocking { proError.await() })
        assertFalse(missed.loadingDialogState.value)
    }

    /** Online, a socket server that drops each connection at once is tried again after a pause, not at once. */
    @Test
    fun aSocketDroppedAtOnceIsTriedAgainAfterAPause() {
        // ServerSocket(0) takes a free port. The accept loop closes each connection at once and
        // counts it.
        ServerSocket(0).use { server ->
            val tries = AtomicInteger()
            // runCatching ends the loop quietly when use closes the server socket and accept
            // throws.
            thread(isDaemon = true) { runCatching { while (true) server.accept().use { tries.incrementAndGet() } } }
            JioTranslationUiKit.SOCKET_BASE_URL = "ws://localhost:${server.localPort}/"
            val socket = CoreSocketModuleImpl(SharedEventFlow()).coreJtWebSocketManager.also { it.initializeSocket() }
            // Two seconds of attempts; at most two accepted connections are allowed, so retries
            // must pause between attempts.
            Thread.sleep(2000)
            socket.closeSocket()
            assertTrue("tries: $tries", tries.get() <= 2)
        }
    }
}
