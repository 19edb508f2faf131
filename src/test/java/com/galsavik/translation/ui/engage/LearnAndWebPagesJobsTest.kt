/*
 * Checks that the terms and privacy routes open the URLs the backend config names, and that the
 * Learn tab loads the engage page with a fresh token and answers messages from the page's
 * JavaScript bridge. setUp starts a StubBackend and builds the app modules and the SDK against its
 * base URL. It then reads the config response and copies the privacy, terms and engage URLs into a
 * new JioTranslateUiKitSingleton, which WebViewViewModel and EngageView read later. The engage
 * test must sign in first, because the engage token is requested with the session that signIn
 * stores.
 */
package com.galsavik.translation.ui.engage

import com.galsavik.translation.TestAppModules
import android.app.Application
import android.content.Context
import android.os.Looper
import android.util.Base64
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiotranslate.FakeAndroidKeyStore
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.jiotranslate.TranslationEngine
import com.galsavik.jiotranslate.di.JioTranslateKit
import com.galsavik.jiotranslate.refreshtoken.model.RefreshTokenResponse
import com.galsavik.jiowebviewsdk.JioWebViewFragment
import com.galsavik.jiowebviewsdk.JioWebViewManager
import com.galsavik.stubs.StubBackend
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.di.JtInterceptorModuleImpl
import com.galsavik.translation.di.JtTokenModuleImpl
import com.galsavik.translation.di.NetworkModuleImpl
import com.galsavik.translation.di.PreferencesModuleImpl
import com.galsavik.translation.di.RepositoryModuleImpl
import com.galsavik.translation.di.RetrofitServiceModuleImpl
import com.galsavik.translation.navigation_utils.AppNavigatorImpl
import com.galsavik.translation.navigation_utils.Destination
import com.galsavik.translation.network.HeaderResource
import com.galsavik.translation.network.LogoutListener
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.auth.model.PhoneNumberRequest
import com.galsavik.translation.network.api.auth.model.VerifyOtpRequest
import com.galsavik.translation.network.api.profile.model.ProfileUiState
import com.galsavik.translation.ui.webview.viewmodel.WebViewViewModel
import com.galsavik.translation.util.HelperClass
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import com.google.firebase.FirebaseApp
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Learn tab (EngageView) and the terms / privacy pages (WebViewViewModel) against the
 * stand-in backend, with the modules built as JioTranslationUiKit.onCreate builds them (see
 * AppCoreTest) and the config applied as the splash screen applies it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LearnAndWebPagesJobsTest {
    /**
     * A new backend is started for every test and stopped in tearDown, so no sign-ins or saved
     * data carry over between tests.
     */
    private lateinit var stub: StubBackend.Running
    private lateinit var context: Context
    /**
     * These are getters, not stored values, so each access reads the module that
     * TestAppModules.build installed for the current test.
     */
    private val prefs get() = JioTranslationUiKit.preferencesModule.jtPreferenceHelper
    private val auth get() = JioTranslationUiKit.repositoryModule.authenticationRepository

    @Before
    fun setUp() {
        // Port 0 is passed, and every module is then built against whatever address baseUrl()
        // reports.
        stub = StubBackend.start(0)
        context = ApplicationProvider.getApplicationContext()
        TestAppModules.build(context, stub.baseUrl())
        val jioTranslate = TestAppModules.buildSdk(context, stub.baseUrl())
        val singleton = JioTranslateUiKitSingleton(prefs, jioTranslate)
        // first skips the Loading emissions and takes the first settled one; the cast to Success
        // makes setUp throw if the config request ends in an error.
        val config = runBlocking {
            (auth.getConfigResponse().first { it !is HeaderResource.Loading } as HeaderResource.Success).data
        }
        singleton.privacyPolicy = config.privacyPolicy
        singleton.termsAndCondition = config.termsAndCondition
        singleton.engageUrl = config.jioEngageUrl
    }

    @After
    fun tearDown() {
        stub.stop()
    }

    /**
     * Runs the OTP login. The code is read from the last backend log line for this phone and taken
     * as the text after the final ": ", so a line ending in ": 123456" yields "123456". The !!
     * calls throw if the login response lacks a token or an expiry.
     */
    private fun signIn(phone: String) = runBlocking {
        auth.sendOtp(PhoneNumberRequest(phone)).first { it !is Resource.Loading }
        val otp = stub.log().last { it.startsWith("OTP for $phone") }.substringAfterLast(": ")
        val login = (auth.verifyOTP(VerifyOtpRequest(otp, phone, "")).first { it !is Resource.Loading }
            as Resource.Success).data
        prefs.putLoginToken(login.jwt!!)
        JioTranslationUiKit.jtTokenModule.tokenRepository.storeTokenResponse(
            RefreshTokenResponse(login.jwt!!, login.refToken!!, login.jwtExpiresOn!!, login.reftokenExpiresOn!!))
    }

    /**
     * Returns the state right after the view model is built, so the test depends on the state
     * being set during construction and not later.
     */
    private fun page(key: String) = WebViewViewModel(
        SavedStateHandle(mapOf(Destination.WEB_VIEW_SUPPORTED_WEB_KEY to key)), AppNavigatorImpl()
    ).webViewState.value

    @Test
    fun termsRouteOpensTheTermsUrlAndPrivacyRouteThePrivacyUrl_unknownKeyOpensNothing() {
        assertEquals(WebViewViewModel.WebViewState("Terms & Conditions", stub.baseUrl() + "pages/terms"),
            page("TermsAndConditions"))
        assertEquals(WebViewViewModel.WebViewState("Privacy Policy", stub.baseUrl() + "pages/privacy"),
            page("PrivacyPolicy"))
        // The key must match exactly: "privacy" is not "PrivacyPolicy", so it leaves the default
        // empty WebViewState.
        assertEquals(WebViewViewModel.WebViewState(), page("privacy"))
    }

    @Test
    fun learnTabLoadsTheEngageUrlWithTheTokenAndAnswersProfileRequests() {
        signIn("9876543230")
        val token = runBlocking {
            (auth.getEngageJwtToken().first { it !is Resource.Loading } as Resource.Success).data.jwt!!
        }
        // The web view manager is initialised before EngageView creates its fragment.
        JioWebViewManager.init(context as Application)
        var closed = false
        // The AppCompat theme is set on the activity before setup() runs onCreate, because an
        // AppCompatActivity fails without an AppCompat theme.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }.setup().get()
        activity.setContent {
            EngageView(activity, ProfileUiState(name = "Asha", lName = "Rao"), token) { closed = true }
        }
        // Running the main looper for 100 ms lets the composition, the fragment transaction and
        // the page load take place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // single() fails the test if EngageView added no web view fragment or more than one.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<JioWebViewFragment>().single()
        val webView = shadowOf(fragment.jioWebView)
        // The token is appended as a jwt query parameter to the configured engage URL.
        assertEquals(stub.baseUrl() + "engage/?jwt=" + token, webView.lastLoadedUrl)

        val bridge = webView.getJavascriptInterface("android") as JioWebViewFragment.JavascriptWebviewInterface
        // Mimics a call from the page: the JSON {"type":...} is Base64-encoded without line breaks
        // and passed to the bridge. The looper is then run so that any reply posted to the main
        // thread is carried out.
        fun send(type: String) {
            bridge.__externalCall(Base64.encodeToString("""{"type":"$type"}""".toByteArray(), Base64.NO_WRAP))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        send("profile")
        // The reply is JavaScript that calls getProfile, with the full name built from name and
        // lName and the language set to English.
        val js = webView.lastEvaluatedJavascript
        assertTrue(js, js.startsWith("javascript:getProfile(") && "\"name\":\"Asha Rao\"" in js &&
            "\"language\":\"English\"" in js)
        // switchTab calls the close callback that EngageView was given, which sets closed.
        send("switchTab")
        assertTrue(closed)
    }
}
