/*
 * Walks the start and sign-in screens through their view models against a StubBackend, with the
 * app's modules and the SDK rebuilt in setUp for each test. Navigation is observed through one
 * shared AppNavigatorImpl: nextRoute idles the main looper and polls its channel until a view
 * model asks to navigate, so each test asserts routes in the order they are requested. One-time
 * codes and single sign-on tokens are read back from the stub's log. The saved profile is fetched
 * through the profile repository to check what was stored.
 */
package com.galsavik.translation.ui

import com.galsavik.translation.TestAppModules
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiotranslate.FakeAndroidKeyStore
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.jiotranslate.TranslationEngine
import com.galsavik.jiotranslate.di.JioTranslateKit
import com.galsavik.stubs.StubBackend
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.di.JtInterceptorModuleImpl
import com.galsavik.translation.di.JtTokenModuleImpl
import com.galsavik.translation.di.NetworkModuleImpl
import com.galsavik.translation.di.PreferencesModuleImpl
import com.galsavik.translation.di.RepositoryModuleImpl
import com.galsavik.translation.di.RetrofitServiceModuleImpl
import com.galsavik.translation.di.SharedFlowModuleImpl
import com.galsavik.translation.fcm.login.LoginNotifierImpl
import com.galsavik.translation.localdb.suggestions.SuggestionRepository
import com.galsavik.translation.navigation_utils.AppNavigatorImpl
import com.galsavik.translation.navigation_utils.NavigationIntent
import com.galsavik.translation.network.HeaderResource
import com.galsavik.translation.network.LogoutListener
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.auth.model.PhoneNumberRequest
import com.galsavik.translation.network.api.profile.model.ProfileResponse
import com.galsavik.translation.network.websocket.CoreJtWebSocketManager
import com.galsavik.translation.network.websocket.JtISocketMessage
import com.galsavik.translation.service.FirebaseAnalyticsManager
import com.galsavik.translation.ui.language.viewmodel.LanguageViewModel
import com.galsavik.translation.ui.login.viewmodel.LoginScreenEvent
import com.galsavik.translation.ui.login.viewmodel.LoginViewModel
import com.galsavik.translation.ui.onboarding.viewmodel.OnboardingViewModel
import com.galsavik.translation.ui.otp.viewmodel.VerifyOtpViewModel
import com.galsavik.translation.ui.profilesetup.viewmodel.ProfileSetupViewModel
import com.galsavik.translation.ui.splash.viewmodel.SplashViewModel
import com.galsavik.translation.util.Gender
import com.galsavik.translation.util.HelperClass
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import com.google.firebase.FirebaseApp
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import unnamed.LocalizationManager

/**
 * Start, onboarding, sign-in by code and by single sign-on, profile setup, language and
 * voice through their view models against the stand-in backend, with the app core's modules built
 * as JioTranslationUiKit.onCreate builds them (all but the Realm store).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StartAndSignInJobsTest {
    private lateinit var stub: StubBackend.Running
    private lateinit var context: Context
    private lateinit var jioTranslate: JioTranslate
    /**
     * Shared by every view model in a test; a route that nextRoute has not taken stays queued in
     * its channel.
     */
    private val navigator = AppNavigatorImpl()
    private val prefs get() = JioTranslationUiKit.preferencesModule.jtPreferenceHelper
    private val repos get() = JioTranslationUiKit.repositoryModule

    @Before
    fun setUp() {
        stub = StubBackend.start(0)
        context = ApplicationProvider.getApplicationContext()
        TestAppModules.build(context, stub.baseUrl())
        jioTranslate = TestAppModules.buildSdk(context, stub.baseUrl())
        // Constructed for its effect; the splash test reads JioTranslateUiKitSingleton.instance
        // afterwards.
        JioTranslateUiKitSingleton(prefs, jioTranslate)
    }

    @After
    fun tearDown() {
        stub.stop()
    }

    /** The next navigation request, letting the main looper run the view models' work meanwhile. */
    private fun nextRoute(): NavigationIntent.NavigateTo {
        // Up to 1000 rounds of 20 ms sleep, about 20 s, before it fails. tryReceive never blocks,
        // and the cast fails on any other kind of intent.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            navigator.navigationChannel.tryReceive().getOrNull()?.let { return it as NavigationIntent.NavigateTo }
            Thread.sleep(20)
        }
        fail("no navigation")
        // fail is declared as returning normally, so this throw gives the function its non-null
        // return type.
        throw AssertionError()
    }

    /**
     * The same polling loop as nextRoute, but for any condition.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("condition not met")
    }

    /**
     * Takes the latest log line for this phone and keeps the text after its last ": ". For
     * example, a line ending ": 482913" yields "482913".
     */
    private fun lastCode(phone: String) = stub.log().last { it.startsWith("OTP for $phone") }.substringAfterLast(": ")

    private fun profile(): ProfileResponse = runBlocking {
        (repos.profileRepository.fetchProfile().first { it !is Resource.Loading } as Resource.Success).data
    }

    /**
     * The flag is stored as the string "true" or "false".
     */
    private fun verifyOtpViewModel(phone: String, isNewUser: Boolean) = VerifyOtpViewModel(
        SavedStateHandle(mapOf("phone_number" to phone, "is_new_user" to isNewUser.toString())), navigator,
        repos.authenticationRepository, prefs, repos.profileRepository, jioTranslate, LoginNotifierImpl()
    )

    /** Signs a new user in through the code screen, as the phone sign-in does. */
    private fun signIn(phone: String) {
        // The code is requested first so that the stub logs it for lastCode.
        runBlocking { repos.authenticationRepository.sendOtp(PhoneNumberRequest(phone)).first { it !is Resource.Loading } }
        verifyOtpViewModel(phone, true).apply { onOtpChange(lastCode(phone)); verifyOtp() }
        // A new user is sent on to profile setup.
        assertEquals("profile_setup_page", nextRoute().route)
    }

    private fun loadConfigIntoSdk() = runBlocking {
        jioTranslate.setConfig((repos.authenticationRepository.getConfigResponse()
            .first { it !is HeaderResource.Loading } as HeaderResource.Success).data)
    }

    @Test
    fun splashLoadsTheConfigAndRoutesAFreshInstallToOnboardingThenLoginThenASignedInUserHome() {
        // Each call builds a fresh SplashViewModel, so its route reflects the prefs as they are at
        // that moment.
        fun route() = SplashViewModel(navigator, prefs, repos.authenticationRepository, jioTranslate)
            .apply { loadConfig(context) }.let { nextRoute() }

        val first = route()
        // On a fresh install the route is onboarding, with the splash popped off the back stack.
        assertEquals("onboarding/false" to "splash_screen", first.route to first.popUpToRoute)
        assertTrue(prefs.getConfig() != null && JioTranslateUiKitSingleton.instance.jioIDLoginUrl != null)
        prefs.isOnBoardingDone = true
        assertEquals("login", route().route)
        signIn("9876543230")
        // Only the prefix is checked; the rest of the route is not.
        assertTrue(route().route.startsWith("recent_tabs/NO_ACTION/NO_PAYLOAD"))
    }

    @Test
    fun upgradeCardIsForcedForANewerForcedVersionAndShownOnceADayForASoftOne() = runBlocking {
        val config = (repos.authenticationRepository.getConfigResponse()
            .first { it !is HeaderResource.Loading } as HeaderResource.Success).data
        val splash = SplashViewModel(navigator, prefs, repos.authenticationRepository, jioTranslate)
        val cards = mutableListOf<Boolean>()
        // Collects every emission into cards on an IO coroutine.
        CoroutineScope(Dispatchers.IO).launch { splash.showAppUpdateCard.collect { cards.add(it) } }
        // Waits until the collector is subscribed, so the first card is not missed.
        waitFor { splash.mutableShowAppUpdateCard.subscriptionCount.value > 0 }

        // A forced upgrade to the newer version 9.0.0 shows the card.
        splash.processConfig(context, config.copy(version = "9.0.0", forceUpgrade = true))
        waitFor { cards == listOf(true) }
        // The first soft upgrade of the day shows the card too.
        splash.processConfig(context, config.copy(version = "9.0.0", forceUpgrade = false, softUpgrade = true))
        waitFor { cards == listOf(true, true) }
        // The same day the soft card is not shown again: the splash routes on.
        splash.processConfig(context, config.copy(version = "9.0.0", forceUpgrade = false, softUpgrade = true))
        assertEquals("onboarding/false", nextRoute().route)
        // The third emission is false, and the splash routes on instead.
        assertEquals(listOf(true, true, false), cards)
    }

    @Test
    fun onboardingPagesLeadToLoginAndAreNotShownAgain() {
        val onboarding = OnboardingViewModel(SavedStateHandle(), navigator, repos.authenticationRepository, prefs,
            repos.profileRepository, jioTranslate, LoginNotifierImpl(), FirebaseAnalyticsManager(context, prefs))
        // Jumps straight to the last onboarding page.
        onboarding.setCurrentPage(onboarding.listOfOnboardingScreen.lastIndex)
        assertTrue(onboarding.listOfOnboardingScreen[onboarding.currentPage.value].isLastScreen)
        onboarding.navigateToLoginScreenScreen()
        assertEquals("login", nextRoute().route)
        assertTrue(prefs.isOnBoardingDone)
    }

    @Test
    fun phoneSignInRefusesAShortNumberAndAWrongCode_thenStoresTheTokensAndTheUserIdClaim() {
        // Suggestions are not used here; every call on this proxy returns null.
        val noSuggestions = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SuggestionRepository::class.java)) { _, _, _ -> null } as SuggestionRepository
        // A socket manager with a listener that ignores every message and a request aimed at the
        // stub's base URL.
        val socket = CoreJtWebSocketManager(prefs, object : JtISocketMessage {
            override fun onSocketMessage(socketMessage: String, type: String, coroutineScope: CoroutineScope?) {}
        }, OkHttpClient(), Request.Builder().url(stub.baseUrl()).build(), JioTranslationUiKit.sharedFlowModule.socketSharedFlowEvent)
        val login = LoginViewModel(navigator, repos.authenticationRepository, prefs, socket, repos.profileRepository, jioTranslate, noSuggestions)
        // Nine digits are refused before any request is made.
        login.onEvent(LoginScreenEvent.SetPhoneNumber("987654324"))
        login.onEvent(LoginScreenEvent.OnGenerateOTPClick)
        assertEquals("Please enter a valid phone number", login.phoneLoginState.value.validationError)

        login.onEvent(LoginScreenEvent.SetPhoneNumber("9876543240"))
        login.onEvent(LoginScreenEvent.OnGenerateOTPClick)
        // The number has no account yet (USERNOTFOUND), so it is a new user.
        assertEquals("otp_verify/9876543240/true", nextRoute().route)

        val otp = verifyOtpViewModel("9876543240", true)
        val code = lastCode("9876543240")
        // Picks a code that cannot equal the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        otp.onOtpChange(if (code == "000000") "111111" else "000000")
        otp.verifyOtp()
        waitFor { otp.uiState.value.error != null }
        assertEquals("Invalid OTP", otp.uiState.value.error)
        // A failed check stores no login token; the stored token stays the empty string.
        assertEquals("", prefs.getLoginToken())

        otp.onOtpChange(code)
        otp.verifyOtp()
        assertEquals("profile_setup_page", nextRoute().route)
        // A JWT's payload is its second dot-separated part, base64url-encoded JSON; its userId
        // claim must match the saved user id.
        val claims = JSONObject(String(java.util.Base64.getUrlDecoder().decode(prefs.getLoginToken().split(".")[1])))
        assertEquals(claims.getString("userId"), prefs.getUserId())
        assertTrue(prefs.getRefreshToken().isNotEmpty())
    }

    @Test
    fun singleSignOnCallbackTokenSignsInAndAsksForTheLanguage() {
        val onboarding = OnboardingViewModel(SavedStateHandle(), navigator, repos.authenticationRepository, prefs,
            repos.profileRepository, jioTranslate, LoginNotifierImpl(), FirebaseAnalyticsManager(context, prefs))
        // Redirects are not followed; the call only has to reach the endpoint so the stub logs a
        // token for the number.
        OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder()
            .url(stub.baseUrl() + "jioid/login?phoneNo=9876543250").build()).execute().close()
        val token = stub.log().last { it.startsWith("SSO token for 9876543250") }.substringAfterLast(": ")
        // Lets the main-looper work already queued run before the token is emitted.
        shadowOf(Looper.getMainLooper()).idle()
        // Emitted on IO so that the test thread stays free to poll nextRoute.
        CoroutineScope(Dispatchers.IO).launch { JioTranslationUiKit.sharedFlowModule.ssoSharedFlowEvent.invokeEvent(token) }

        assertEquals("select_language", nextRoute().route)
        assertTrue(prefs.getLoginToken().isNotEmpty())
        assertEquals("9876543250", profile().phoneNo)
    }

    @Test
    fun profileSetupRefusesAnEmptyFirstNameThenSavesTheNames() {
        signIn("9876543260")
        val setup = ProfileSetupViewModel(navigator, repos.profileRepository)
        setup.onLastNameChange("Rao")
        setup.onSubmitButtonClick()
        // An empty first name is refused even though a last name is set.
        assertEquals("Enter valid first name", setup.profileSetupUiState.value.firstNameError)

        setup.onFirstNameChange("Asha")
        setup.onSubmitButtonClick()
        assertEquals("select_language", nextRoute().route)
        // Both names are read back from the stored profile.
        assertEquals("Asha" to "Rao", profile().name to profile().lname)
    }

    @Test
    fun languageAndVoiceAreSavedOnTheProfileAndTheAppLanguageIsApplied() {
        signIn("9876543270")
        loadConfigIntoSdk()
        LocalizationManager.load(context, "en")
        // The English text is captured before the app language changes.
        val english = LocalizationManager.getLocalizedString("accept")
        val language = LanguageViewModel(navigator, jioTranslate, repos.profileRepository, prefs, FirebaseAnalyticsManager(context, prefs))
        val hindi = language.allLanguages.single { it.languageName == "Hindi" }
        // Both the translation language and the app language are set to Hindi, then saved, and the
        // voice is set to female.
        language.setSelectedLanguage(hindi)
        language.setAppSelectedLanguage(hindi)
        language.saveSelectedLanguage()
        language.saveAppSelectedLanguage()
        language.updateGender(Gender.FEMALE)

        // The profile is updated asynchronously, so it is polled until both fields are saved.
        waitFor { profile().let { it.language == "Hindi" && it.voiceType == "female" } }
        assertEquals(hindi.languageCode, prefs.getAppLanguage())
        // After the save, the app's strings no longer come from the English set.
        assertNotEquals(english, LocalizationManager.getLocalizedString("accept"))
    }
}
