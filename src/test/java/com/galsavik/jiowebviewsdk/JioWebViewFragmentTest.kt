/*
 * Hosts JioWebViewFragment in a Robolectric FragmentActivity and checks it through the shadow
 * WebView: the loaded URL, the JavaScript bridge named android, the back key and the token check.
 * show initialises JioWebViewManager, creates the fragment from a config JSON, attaches the host
 * handler, commits synchronously and idles the main looper. startPage then calls onPageStarted on
 * the fragment's client by hand. Outcomes are read from the shadow: lastLoadedUrl for navigation
 * and lastEvaluatedJavascript for what was sent to the page. awaitMain keeps idling the main
 * looper while work finishes on other threads.
 */
package com.galsavik.jiowebviewsdk

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import android.util.Base64
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.galsavik.stubs.StubBackend
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The web-view fragment as the app's Learn tab embeds it: page load, JavaScript bridge, back key, token check. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JioWebViewFragmentTest {

    /**
     * Function names passed to handleWebViewCallback, in order of arrival.
     */
    private val events = mutableListOf<String?>()
    /**
     * Number of times the fragment called onTokenExpired.
     */
    private var tokenExpired = 0

    /** The config JSON as the Learn tab's helper builds it, plus the [extra] keys of a test. */
    private fun config(url: String, extra: Map<String, String> = emptyMap()) = JSONObject().apply {
        put("contentUrl", url)
        put("hostappName", "test sdk")
        put("enableLogs", true)
        put("enableLogTimer", true)
        put("timeInterval", 5)
        put("showBanner", false)
        put("loading_indicator_config", JSONObject().put("showLoadingIndicator", false))
        put("splash_screen_config", JSONObject().put("newshowDefaultSplashScreen", false)
            .put("showSplashScreen", false).put("resourceTypeLocal", false))
        put("fragment_screen_color", "#FFEECC")
        put("close_icon_config", JSONObject().put("showCloseIcon", true).put("closeIconColor", "#8F005D"))
        // Extra keys go in last, so an extra key replaces a base key of the same name.
        extra.forEach { (key, value) -> put(key, value) }
    }

    /** The host's handler, as the Learn tab's: records events, answers "profile" through genericJsSimpleFunction. */
    private fun host(fragment: JioWebViewFragment) = object : JioWebViewInterface {
        override fun onTokenExpired() { tokenExpired++ }
        override fun closeWebView() {}
        override fun webViewShouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? = null
        override fun webViewShouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? = null
        override fun webViewshouldOverrideUrlLoading(view: WebView?, url: String?) = false
        override fun webViewOnPageFinished(view: WebView?, url: String?) {}
        override fun webViewOnReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {}
        override fun webViewOnReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {}
        override fun webViewOnPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {}
        override fun handleWebViewCallback(functionName: String?, json: JSONObject?) {
            events += functionName
            // Replies at once through the same fragment, and the bridge test checks the JavaScript
            // this produces.
            if (functionName == "profile") fragment.genericJsSimpleFunction(hashMapOf("name" to "Asha"), "getProfile", true)
        }
    }

    private fun show(config: JSONObject): Pair<FragmentActivity, JioWebViewFragment> {
        // Runs on every show, before the fragment is created.
        JioWebViewManager.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The handler is attached before the commit, so it is already in place for any callback
        // made while the fragment is created.
        val fragment = JioWebViewFragment.newInstance(config).also { it.callBackhandler = host(it) }
        // commitNow moves the fragment through its lifecycle before returning, so jioWebView is
        // there for the tests.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return activity to fragment
    }

    /** What the WebView does when the page starts: the screen then shows (and attaches) the web view. */
    private fun startPage(fragment: JioWebViewFragment) {
        val webView = fragment.jioWebView!!
        // Passes the URL the fragment last loaded, as a real page start would.
        shadowOf(webView).webViewClient.onPageStarted(webView, shadowOf(webView).lastLoadedUrl, null)
        idle()
    }

    /**
     * Runs the main-looper tasks due within the next 100 ms, delayed ones included, by advancing
     * the looper's clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * The script last handed to evaluateJavascript on the fragment's WebView, or null before the
     * first one.
     */
    private fun lastJs(fragment: JioWebViewFragment) = shadowOf(fragment.jioWebView).lastEvaluatedJavascript

    @Test
    fun loadsTheContentUrlOfItsConfig() {
        val (_, fragment) = show(config("http://127.0.0.1:9/engage/?jwt=abc"))
        assertEquals("http://127.0.0.1:9/engage/?jwt=abc", shadowOf(fragment.jioWebView).lastLoadedUrl)
    }

    @Test
    fun aBridgeMessageReachesTheHostAndItsReplyGoesBackToThePage() {
        val (_, fragment) = show(config("http://127.0.0.1:9/engage/"))
        val bridge = shadowOf(fragment.jioWebView).getJavascriptInterface("android") as JioWebViewFragment.JavascriptWebviewInterface
        // The bridge expects Base64 JSON without line breaks. Its type reaches the host as the
        // function name, here profile.
        bridge.__externalCall(Base64.encodeToString("""{"type":"profile"}""".toByteArray(), Base64.NO_WRAP))
        idle()
        assertEquals(listOf("profile"), events)
        // The reply's map is serialised to JSON and passed through JSON.stringify into a call to
        // getProfile.
        assertEquals("javascript:getProfile(JSON.stringify({\"name\":\"Asha\"}))", lastJs(fragment))
        // The page asks for the camera that the app already holds, and is told that it has it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        startPage(fragment)
        bridge.__externalCall(Base64.encodeToString("""{"type":"cameraPermission"}""".toByteArray(), Base64.NO_WRAP))
        idle()
        // With the permission already held, the fragment tells the page permissionGranted instead
        // of asking again.
        assertEquals("javascript:{permissionGranted()}", lastJs(fragment))
    }

    @Test
    fun theBackKeyGoesToThePage() {
        val (activity, fragment) = show(config("http://127.0.0.1:9/engage/"))
        startPage(fragment)
        // The press goes through the activity's dispatcher, and the fragment should forward it to
        // the page as handleBackKey.
        activity.onBackPressedDispatcher.onBackPressed()
        awaitMain { lastJs(fragment) != null }
        assertEquals("javascript:{handleBackKey()}", lastJs(fragment))
    }

    @Test
    fun theTokenCheckLoadsThePageForAValidTokenAndAsksTheHostForANewOneOtherwise() {
        val stub = StubBackend.start(0)
        try {
            // With tokenAuthenticationUrl set, the fragment checks the jwt in contentUrl against
            // that endpoint before loading anything.
            val checked = mapOf("baseUrl" to stub.baseUrl(), "tokenAuthenticationUrl" to stub.baseUrl() + "api/verify/token")
            // The token comes from the backend's own reencodetoken endpoint, so the check accepts
            // it.
            val good = stub.baseUrl() + "engage/?jwt=" + engageToken(stub)
            val (_, valid) = show(config(good, checked))
            // The load waits for the check's answer, so the test polls for it rather than reading
            // the URL straight away.
            awaitMain { shadowOf(valid.jioWebView).lastLoadedUrl != null }
            assertEquals(good, shadowOf(valid.jioWebView).lastLoadedUrl)

            val (_, refused) = show(config(stub.baseUrl() + "engage/?jwt=expired", checked))
            // A refused token must call onTokenExpired exactly once and must leave the URL
            // unloaded.
            awaitMain { tokenExpired > 0 }
            assertEquals(1, tokenExpired)
            assertNull(shadowOf(refused.jioWebView).lastLoadedUrl)
        } finally {
            stub.stop()
        }
    }

    /** The check answers on OkHttp's thread and hands over to the main looper. */
    private fun awaitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Ends as soon as the condition holds or after 10 seconds, without failing itself; the
        // assertion that follows reports a timeout.
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
    }

    /** Signs in at the stand-in backend (its one-time code is in its log) and fetches the Learn tab's token. */
    private fun engageToken(stub: StubBackend.Running): String {
        val http = OkHttpClient()
        fun post(path: String, body: String) = http.newCall(Request.Builder().url(stub.baseUrl() + path)
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().body!!.string()
        post("api/getotp", """{"phoneNo":"9876543210"}""")
        // last takes the newest code in the log.
        val otp = stub.log().last { it.startsWith("OTP for") }.substringAfterLast(": ")
        val jwt = JSONObject(post("api/verifyotp", """{"phoneNo":"9876543210","otp":"$otp"}""")).getString("jwt")
        // Exchanges the login JWT, sent as the Authorization header, for the token the web content
        // accepts.
        val answer = http.newCall(Request.Builder().url(stub.baseUrl() + "api/translate/reencodetoken")
            .header("Authorization", jwt).build()).execute().body!!.string()
        return JSONObject(answer).getString("jwt")
    }
}
