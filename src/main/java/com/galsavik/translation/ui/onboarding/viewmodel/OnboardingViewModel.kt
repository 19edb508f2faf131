/*
 * Runs the onboarding pager and the single sign-on sign-up that starts from it. The page index
 * lives in currentPageFlow and starts at 0, or at the last of the four fixed screens when the
 * saved-state key is_last_page is "true". navigateToLoginWebPage stores the device id, records
 * signupStartTime and emits the login URL on loginUrlState. The auth code later arrives on
 * ssoSharedFlowEvent, which init collects and hands to loginToJioID. That logs timing, then
 * loginWithJioId turns repository states into loading and error emissions before loadEngageJwt
 * runs. The loading, error and URL flows have no replay, so values emitted while nothing collects
 * are lost.
 */
package com.galsavik.translation.ui.onboarding.viewmodel

import android.content.Context
import androidx.compose.runtime.State
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.R
import com.galsavik.translation.fcm.login.LoginNotifier
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.navigation_utils.Destination
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.auth.model.JioIdLoginErrorBody
import com.galsavik.translation.network.api.auth.model.JioIdLoginRequestBody
import com.google.gson.Gson
import com.galsavik.translation.network.api.auth.AuthenticationRepository
import com.galsavik.translation.network.api.profile.ProfileRepository
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.service.FirebaseAnalyticsManager
import com.galsavik.translation.shareevent.SharedEventFlow
import com.galsavik.translation.ui.login.viewmodel.BaseAuthenticationViewModel
import com.galsavik.translation.util.HelperClass
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.LocalizationManager

class OnboardingViewModel(
    savedStateHandle: SavedStateHandle,
    appNavigator: AppNavigator,
    authenticationRepository: AuthenticationRepository,
    jtPreferenceHelper: JtPreferenceHelper,
    profileRepository: ProfileRepository,
    jioTranslate: JioTranslate,
    private val loginNotifier: LoginNotifier,
    private val firebaseAnalyticsManager: FirebaseAnalyticsManager
) : BaseAuthenticationViewModel(
    appNavigator,
    authenticationRepository,
    jtPreferenceHelper,
    profileRepository,
    jioTranslate
) {

    /**
     * List order fixes the page indices 0 to 3, and only index 3 is flagged isLastScreen. Strings
     * are looked up once, when the view model is built.
     */
    val listOfOnboardingScreen = listOf(
        OnboardingScreen(
            title = LocalizationManager.getLocalizedString("connect_globally_talk_locally"),
            description = LocalizationManager.getLocalizedString("connect_globally_talk_locally_desc"),
            imageResId = R.drawable.onboard_translate
        ),
        OnboardingScreen(
            title = LocalizationManager.getLocalizedString("discourse_in_your_language"),
            description = LocalizationManager.getLocalizedString("discourse_in_your_language_desc"),
            imageResId = R.drawable.onboarding_discover_lang_2
        ),
        OnboardingScreen(
            title = LocalizationManager.getLocalizedString("conversational_versatility"),
            description = LocalizationManager.getLocalizedString("conversational_versatility_desc"),
            imageResId = R.drawable.onboard_converse
        ),
        OnboardingScreen(
            title = LocalizationManager.getLocalizedString("speak_the_global_language"),
            description = LocalizationManager.getLocalizedString("speak_the_global_language_desc"),
            imageResId = R.drawable.onboard_speak,
            isLastScreen = true
        )
    )

    /**
     * No replay buffer, so a URL emitted before the screen starts collecting is dropped rather
     * than delivered late.
     */
    private val loginUrlFlow = MutableSharedFlow<String>()
    val loginUrlState: SharedFlow<String> = loginUrlFlow

    /**
     * setCurrentPage writes any value as given; previousPage is the only caller here that keeps it
     * at or above 0.
     */
    private val currentPageFlow = MutableStateFlow(0)
    private val currentPageState: StateFlow<Int> = currentPageFlow
    val currentPage: StateFlow<Int>
        get() = currentPageState

    private val loadingFlow = MutableSharedFlow<Boolean>()
    val loading: SharedFlow<Boolean> = loadingFlow

    private val errorFlow = MutableSharedFlow<String>()
    val error: SharedFlow<String> = errorFlow

    /**
     * Written by navigateToLoginWebPage and read by loginToJioID. It stays null when a code
     * arrives without that call, and then no duration is logged.
     */
    private var signupStartTime: Long? = null

    private val ssoSharedFlowEvent: SharedEventFlow<String> = JioTranslationUiKit.sharedFlowModule.ssoSharedFlowEvent

    init {

        // A missing key falls back to "false", so the pager starts at 0. With four screens, "true"
        // moves it to index 4 - 1 = 3.
        val lastPage: String = savedStateHandle.get<String>("is_last_page") ?: false.toString()
        if (lastPage == "true")
            setCurrentPage(listOfOnboardingScreen.size - 1)
        // Collection lasts as long as viewModelScope, and every code emitted starts a separate
        // login.
        viewModelScope.launch {
            ssoSharedFlowEvent.events.collect { authCode ->
                loginToJioID(authCode)
            }
        }
    }

    // Only fetches the engage token once a login token is stored
    private fun loadEngageJwt() {
        if (jtPreferenceHelper.getLoginToken().isNotEmpty()) {
            viewModelScope.launch(Dispatchers.IO) {
                loginNotifier.notify(true)
            }
        }
    }

    /**
     * Duration is now minus the start time, e.g. 25_000 - 10_000 = 15_000 ms is logged. A negative
     * result, which a changed system clock could produce, is skipped. The status event is logged
     * for every code, timed or not.
     */
    private fun loginToJioID(authCode: String) {
        if (signupStartTime != null) {
            val timeTaken = System.currentTimeMillis() - (signupStartTime ?: 0L)
            if (timeTaken >= 0L) {
                firebaseAnalyticsManager.timeTakingToCompleteSignupProcess(timeTaken)
            }
        }
        firebaseAnalyticsManager.newUserSignupStatusJioId()
        // Both calls run in one coroutine, so the login-token check in loadEngageJwt happens only
        // after the jioIdLogin flow has finished collecting.
        viewModelScope.launch(Dispatchers.IO) {
            loginWithJioId(authCode)
            loadEngageJwt()
        }
    }

    fun navigateToLoginScreenScreen() {
        // The flag is set before the navigation coroutine starts, so it is stored even if
        // navigation never completes.
        jtPreferenceHelper.isOnBoardingDone = true
        viewModelScope.launch(Dispatchers.IO) {
            navigateToLoginScreen()
        }
    }

    /**
     * The device id is stored before the URL is emitted. The start time set here is what
     * loginToJioID later subtracts, and isSkip is passed only to analytics.
     */
    fun navigateToLoginWebPage(context: Context, isSkip: Boolean) {
        jtPreferenceHelper.putDeviceId(HelperClass.getDeviceId(context))
        signupStartTime = System.currentTimeMillis()
        firebaseAnalyticsManager.newUserSignupJioIdEnter(isSkip)
        viewModelScope.launch {
            navigateToLoginWebPageFlow(context)
        }
    }

    fun resetError() {
        viewModelScope.launch {
            // The empty string is the same value navigateToLoginWebPageFlow emits when no URL is
            // configured.
            errorFlow.emit("")
        }
    }

    fun resetLoginUrlState() {
        viewModelScope.launch {
            loginUrlFlow.emit("")
        }
    }

    fun setCurrentPage(page: Int) {
        currentPageFlow.value = page
    }

    /** Back from a page; the first page has nowhere to go. */
    fun previousPage(currentPage: State<Int>) {
        // The page is read from the passed Compose State rather than currentPageFlow, so the
        // caller must pass the state it derives from this flow. For example, 2 becomes 1 and 0
        // stays 0.
        if (currentPage.value > 0) setCurrentPage(currentPage.value - 1)
    }

    /**
     * Signs in with the single sign-on token of the callback; the backend's error text is shown
     * when the token is refused.
     */
    private suspend fun loginWithJioId(authCode: String) {
        authenticationRepository.jioIdLogin(JioIdLoginRequestBody(authCode)).collect { result ->
            when (result) {
                // Every terminal state first emits false, so the loading indicator is cleared
                // before the success handling or the error message follows.
                Resource.Loading -> loadingFlow.emit(true)
                is Resource.Success -> {
                    loadingFlow.emit(false)
                    // handleLoginSuccess comes from BaseAuthenticationViewModel and receives the
                    // response data unchanged.
                    handleLoginSuccess(result.data)
                }
                is Resource.Error -> {
                    loadingFlow.emit(false)
                    errorFlow.emit(
                        runCatching { Gson().fromJson(result.errorBody, JioIdLoginErrorBody::class.java)?.errors }
                            .getOrNull() ?: "Something went wrong. Please try after sometime"
                    )
                }
            }
        }
    }

    private suspend fun navigateToLoginScreen() {
        appNavigator.navigateTo(Destination.LoginScreen(), Destination.OnBoardingScreen(), true, true)
    }

    /** The screen opens the emitted sign-on page in a trusted web activity. */
    private suspend fun navigateToLoginWebPageFlow(context: Context) {
        // A null configured URL is emitted as an empty string.
        loginUrlFlow.emit(JioTranslateUiKitSingleton.instance.jioIDLoginUrl.orEmpty())
    }
}
