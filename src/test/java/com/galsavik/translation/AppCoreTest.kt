/*
 * Builds the app core's modules with TestAppModules.build against a local backend, with a
 * LogoutListener that counts forced logouts. The tests cover token storage, refresh and logout,
 * translation limits, the web socket and localisation. Most tests begin with signIn, which runs
 * the real OTP login through authenticationRepository, takes the code from the backend's log and
 * stores a valid token pair. Requests then go through networkModule.okHttpClient, whose
 * interceptors refresh, retry or refuse depending on the stored expiry times and on the backend's
 * answer. The web socket test talks to a MockWebServer instead.
 */
package com.galsavik.translation

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiotranslate.FakeAndroidKeyStore
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.jiotranslate.TranslationEngine
import com.galsavik.jiotranslate.di.JioTranslateKit
import com.galsavik.jiotranslate.refreshtoken.model.RefreshTokenResponse
import com.galsavik.stubs.StubBackend
import com.galsavik.translation.di.JtInterceptorModuleImpl
import com.galsavik.translation.di.JtTokenModuleImpl
import com.galsavik.translation.di.NetworkModuleImpl
import com.galsavik.translation.di.PreferencesModuleImpl
import com.galsavik.translation.di.RepositoryModuleImpl
import com.galsavik.translation.di.RetrofitServiceModuleImpl
import com.galsavik.translation.di.SharedFlowModuleImpl
import com.galsavik.translation.network.HeaderResource
import com.galsavik.translation.network.LogoutListener
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.auth.model.PhoneNumberRequest
import com.galsavik.translation.network.api.auth.model.VerifyOtpRequest
import com.galsavik.translation.network.websocket.CoreJtWebSocketManager
import com.galsavik.translation.network.websocket.JtISocketMessage
import com.galsavik.translation.util.HelperClass
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import com.galsavik.translation.util.TranslationLimitHelper
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import unnamed.LocalizationManager

/**
 * The app core's modules built in the order JioTranslationUiKit.onCreate builds them (all but the
 * Realm store, which has no Arm library), against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppCoreTest {
    private lateinit var stub: StubBackend.Running
    private lateinit var context: Context
    /**
     * Incremented by the listener handed to TestAppModules.build, once per forced logout.
     */
    private var forcedLogouts = 0

    /**
     * Getters rather than fields, so they always read the modules built by the latest setUp.
     */
    private val prefs get() = JioTranslationUiKit.preferencesModule.jtPreferenceHelper
    private val tokens get() = JioTranslationUiKit.jtTokenModule.tokenRepository

    @Before
    fun setUp() {
        stub = StubBackend.start(0)
        context = ApplicationProvider.getApplicationContext()
        TestAppModules.build(context, stub.baseUrl(),
            logoutListener = object : LogoutListener { override fun onForceLogout() { forcedLogouts++ } })
    }

    @After
    fun tearDown() {
        stub.stop()
    }

    /** Signs in with the one-time code the stand-in logs, and stores the tokens as the login does. */
    private fun signIn(phone: String) = runBlocking {
        val auth = JioTranslationUiKit.repositoryModule.authenticationRepository
        // Skips Loading and waits for the final result, which means the code is in the log by the
        // next line.
        auth.sendOtp(PhoneNumberRequest(phone)).first { it !is Resource.Loading }
        val otp = stub.log().last { it.startsWith("OTP for $phone") }.substringAfterLast(": ")
        val login = (auth.verifyOTP(VerifyOtpRequest(otp, phone, "")).first { it !is Resource.Loading }
            as Resource.Success).data
        // Stores the login token, then saves both tokens together with their expiry times.
        prefs.putLoginToken(login.jwt!!)
        tokens.storeTokenResponse(RefreshTokenResponse(login.jwt!!, login.refToken!!,
            login.jwtExpiresOn!!, login.reftokenExpiresOn!!))
    }

    /**
     * trimEnd prevents a double slash whether or not baseUrl ends with one.
     */
    private fun getProfile(): Response = JioTranslationUiKit.networkModule.okHttpClient
        .newCall(Request.Builder().url(stub.baseUrl().trimEnd('/') + "/api/my_profile").build()).execute()

    @Test
    fun putLoginTokenStoresTheTokensUserIdClaim() {
        signIn("9876543210")
        // Decodes the JWT payload, the second dot-separated part, with the URL-safe Base64
        // decoder. Its userId claim must match what putLoginToken stored.
        val claims = JSONObject(String(java.util.Base64.getUrlDecoder().decode(prefs.getJwtToken().split(".")[1])))
        assertEquals(claims.getString("userId"), prefs.getUserId())
        assertTrue(prefs.getUserId().isNotEmpty())
    }

    @Test
    fun expiredAccessTokenIsRefreshedBeforeTheRequest() {
        signIn("9876543211")
        val oldToken = tokens.accessToken()
        // An expiry long past makes the client refresh before sending, so the request carries a
        // new token and gets 200.
        prefs.putJwtExpiresOn("2000-01-01T00:00:00.000Z")
        getProfile().use { assertEquals(200, it.code) }
        assertNotEquals(oldToken, tokens.accessToken())
        // The stored expiry must now be the one returned by the refresh.
        assertFalse(tokens.accessTokenExpiryTime().startsWith("2000"))
    }

    @Test
    fun expiredRefreshTokenLogsOutWithoutCallingTheBackend() {
        signIn("9876543212")
        // With the refresh token expired, no refresh is tried: the client answers 401 itself and
        // clears the tokens.
        prefs.putJwtRefreshTokenExpiresOn("2000-01-01T00:00:00.000Z")
        // The 401 is made on the device ("Logout!"), the request never leaves it.
        getProfile().use { assertEquals(401, it.code); assertEquals("Logout!", it.message) }
        assertFalse(tokens.hasTokens())
    }

    @Test
    fun rejectedTokenIsRefreshedAndTheRequestRetried_failedRefreshForcesLogout() = runBlocking {
        signIn("9876543213")
        // The engage token is the user's own but for another audience: the backend refuses it.
        val engage = (JioTranslationUiKit.repositoryModule.authenticationRepository.getEngageJwtToken()
            .first { it !is Resource.Loading } as Resource.Success).data.jwt!!
        // The backend refuses this token, so the client refreshes with the real refresh token and
        // retries.
        prefs.putJwtToken(engage)
        getProfile().use { assertEquals(200, it.code) }
        assertNotEquals(engage, tokens.accessToken())

        // Second round: the same refused token, but now the refresh token is invalid, so the
        // refresh fails and a forced logout follows.
        prefs.putJwtToken(engage)
        prefs.putRefreshToken("not-a-refresh-token")
        // The logout cancels every running API call, this one included.
        assertThrows(IOException::class.java) { getProfile() }
        // Exactly one forced logout, and the token store must be empty afterwards.
        assertEquals(1, forcedLogouts)
        assertFalse(tokens.hasTokens())
    }

    @Test
    fun translationLimitsCountServerUsageAndStopAtTheLimit() = runBlocking {
        signIn("9876543214")
        // A separate SDK instance is built for the singleton, which is where limitNonJio is
        // switched.
        val jioTranslate = TestAppModules.buildSdk(context, stub.baseUrl())
        val singleton = JioTranslateUiKitSingleton(prefs, jioTranslate)
        val config = (JioTranslationUiKit.repositoryModule.authenticationRepository.getConfigResponse()
            .first { it !is HeaderResource.Loading } as HeaderResource.Success).data
        // The backend's config is saved in prefs as JSON before the limit helper is built.
        prefs.putConfigJson(Gson().toJson(config))
        val limits = TranslationLimitHelper(prefs, JioTranslationUiKit.repositoryModule.profileRepository)
        var added = 0

        // Without the non-Jio limit nothing is counted or refused.
        singleton.limitNonJio = false
        // With limitNonJio off, even a count of 50 is not reported as reached, and adding 1
        // neither counts nor calls back.
        prefs.textTranslationCount = 50
        assertFalse(limits.isTextTranslationLimitReached())
        limits.addTextTranslation(1) { added++ }
        assertEquals(0, added)

        // With it, a request that would pass the limit is not sent; one that reaches it is counted.
        singleton.limitNonJio = config.limitNonJio
        // The numbers below imply a limit of 50. Adding 4 to 47 gives 51, past the limit, so
        // nothing is added and the callback is skipped. Adding 3 gives exactly 50, so the count
        // becomes 50, the callback runs once and the limit reads as reached.
        prefs.textTranslationCount = 47
        limits.addTextTranslation(4) { added++ }
        assertEquals(47, prefs.textTranslationCount)
        assertFalse(limits.isTextTranslationLimitReached())
        limits.addTextTranslation(3) { added++ }
        assertEquals(1, added)
        assertEquals(50, prefs.textTranslationCount)
        assertTrue(limits.isTextTranslationLimitReached())
    }

    @Test
    fun webSocketSendsAmAliveAcksEveryEventAndForwardsOnlyChatEvents() {
        val received = LinkedBlockingQueue<String>()
        val server = MockWebServer()
        // On open, the server sends one chat event and one other event, and it queues every
        // message the client sends back.
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                webSocket.send("""{"event":"chatMessage","data":{"_id":"m1"}}""")
                webSocket.send("""{"event":"notAChatEvent","data":{}}""")
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                received.add(text)
            }

            // Answers the client's close so that closeSocket can finish its handshake.
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, null)
            }
        }))
        server.start()
        // The socket reads its token from prefs, and the amAlive message must carry this exact
        // string.
        prefs.putLoginToken("h.eyJ1c2VySWQiOiJ1MSJ9.s")
        val forwarded = mutableListOf<String>()
        val manager = CoreJtWebSocketManager(
            jtPreferenceHelper = prefs,
            socketMessage = object : JtISocketMessage {
                override fun onSocketMessage(socketMessage: String, type: String, coroutineScope: CoroutineScope?) {
                    forwarded.add(type)
                }
            },
            socketOkHttp = OkHttpClient(),
            socketRequest = Request.Builder().url(server.url("/ws")).build(),
            socketSharedFlowEvent = SharedFlowModuleImpl().socketSharedFlowEvent
        )
        manager.initializeSocket()
        // Three client messages are expected: one amAlive and one ack per event, in any order.
        // Each poll waits up to 30 seconds.
        val messages = List(3) { JSONObject(received.poll(30, TimeUnit.SECONDS)!!) }
        manager.closeSocket()
        server.shutdown()
        // Idling runs anything the manager posted to the main looper before the assertions read
        // forwarded.
        shadowOf(Looper.getMainLooper()).idle()

        val amAlive = messages.single { it.getString("event") == "amAlive" }
        assertEquals("h.eyJ1c2VySWQiOiJ1MSJ9.s", amAlive.getJSONObject("data").getString("token"))
        assertEquals(setOf("chatMessage", "notAChatEvent"),
            messages.filter { it.getString("event") == "ack" }.map { it.getJSONObject("data").getString("originalEvent") }.toSet())
        // Both events were acknowledged, but only the chat event reaches onSocketMessage.
        assertEquals(listOf("chatMessage"), forwarded)
    }

    @Test
    fun localizedStringInTheChosenLanguageAndEnglishForAnUnknownCode() {
        // With the Hindi table loaded, accept must give non-blank text that differs from the
        // English word.
        LocalizationManager.load(context, "hi")
        val hindi = LocalizationManager.getLocalizedString("accept")
        // An unknown language code falls back to the English strings.
        LocalizationManager.load(context, "xx")
        assertEquals("Accept", LocalizationManager.getLocalizedString("accept"))
        assertNotEquals("Accept", hindi)
        assertTrue(hindi.isNotBlank())
    }
}
