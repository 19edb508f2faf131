package com.galsavik.translation.ui.login.viewmodel

import androidx.lifecycle.viewModelScope
import app.login.GenerateOtpCoroutine
import app.login.LogoutCoroutine
import app.login.NavigateToLoginCoroutine
import app.login.NavigateToOnboardingCoroutine
import app.login.NavigateToPrivacyPolicyCoroutine
import app.login.NavigateToTermsCoroutine
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.translation.localdb.suggestions.SuggestionRepository
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.network.api.auth.AuthenticationRepository
import com.galsavik.translation.network.api.auth.model.PhoneNumberRequest
import com.galsavik.translation.network.api.profile.ProfileRepository
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.network.websocket.JtWebSocketManager
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginViewModel(appNavigator: AppNavigator,
 authenticationRepository: AuthenticationRepository,
                     jtPreferenceHelper: JtPreferenceHelper,
                     private val webSocketManager: JtWebSocketManager,
                     profileRepository: ProfileRepository,
                     jioTranslate: JioTranslate,
                     private val suggestionRepository: SuggestionRepository): BaseAuthenticationViewModel(appNavigator, authenticationRepository, jtPreferenceHelper, profileRepository, jioTranslate) {

    companion object {
        const val TAG = "LoginViewModel"
    }

    private val mutablePhoneLoginState = MutableStateFlow(LoginViewState())
    val phoneLoginState: StateFlow<LoginViewState>
        get() = mutablePhoneLoginState

    private val mutablePhoneLogoutState = MutableStateFlow(LoginViewState())
    val phoneLogoutState: StateFlow<LoginViewState>
        get() = mutablePhoneLogoutState


    /**
     * Single entry point for screen events; each event either updates state or starts a coroutine
     * tied to the ViewModel lifecycle.
     */
    fun onEvent(event: LoginScreenEvent) {
        when (event) {
            is LoginScreenEvent.SetPhoneNumber -> {
                mutablePhoneLoginState.update {
                    // Typing clears any earlier validation error so a stale message does not stay
                    // on screen.
                    it.copy(phoneNumber = event.phoneNumber, validationError = null)
                }
            }

            is LoginScreenEvent.OnGenerateOTPClick -> {
                val currentPhoneNumber = mutablePhoneLoginState.value.phoneNumber
                // Only a trimmed length of exactly 10 passes, so " 9876543210 " is accepted but
                // eleven digits are rejected; content is not checked for digits.
                if (currentPhoneNumber.isEmpty() || currentPhoneNumber.trim().length != 10) {
                    mutablePhoneLoginState.update {
                        it.copy(validationError = "Please enter a valid phone number")
                    }
                    return
                }
                // Generate OTP with phone number
                val request = PhoneNumberRequest(mutablePhoneLoginState.value.phoneNumber)
                // The OTP call runs on IO and reports its result by writing into the shared login
                // state flow.
                viewModelScope.launch(Dispatchers.IO ,  block = GenerateOtpCoroutine(
                    phoneNumber = request,
                    authenticationRepository = authenticationRepository,
                    mutablePhoneLoginState = mutablePhoneLoginState
                ))
            }
        }
    }

    /**
     * Logs out the user
     */
    fun logout(onSuccess: (Boolean) -> Unit) {
        // Logout writes to its own state flow, so logout progress never overwrites the phone entry
        // state.
        viewModelScope.launch(Dispatchers.IO ,  block = LogoutCoroutine(
            appNavigator = appNavigator,
            authenticationRepository = authenticationRepository,
            onSuccess = onSuccess,
            mutablePhoneLogoutState = mutablePhoneLogoutState
        ))
    }

    fun navigateToPrivacyPolicy() {
        viewModelScope.launch(Dispatchers.IO ,  block = NavigateToPrivacyPolicyCoroutine(
            appNavigator = appNavigator
        ))
    }

    fun navigateToTermsAndCondition() {
        viewModelScope.launch(Dispatchers.IO ,  block = NavigateToTermsCoroutine(
            appNavigator = appNavigator
        ))
    }

    /**
     * Force logout.
     * Clears everything and navigates back to the login flow.
     */
    fun doForceLogout(){
        // Clear WebSocket connection
        webSocketManager.closeSocket()
        // Clear all user data
        jtPreferenceHelper.clearAll()
        // Navigate to the login flow matching the enabled login method
        if (JioTranslateUiKitSingleton.getInstance().isJioIDLoginEnabled() == true){
            // Only an explicit true selects onboarding; false or null falls back to the plain
            // login screen.
            viewModelScope.launch(Dispatchers.IO ,  block = NavigateToOnboardingCoroutine(
                appNavigator = appNavigator
            ))
        }else{
            // Preferences are already cleared before this navigation is launched, so the login
            // screen starts from empty stored data.
            viewModelScope.launch(Dispatchers.IO ,  block = NavigateToLoginCoroutine(
                appNavigator = appNavigator
            ))
        }
    }
}
