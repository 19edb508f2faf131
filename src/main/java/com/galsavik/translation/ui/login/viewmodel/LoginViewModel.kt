package com.galsavik.translation.ui.login.viewmodel

import androidx.lifecycle.viewModelScope
import app.login.generateOtpCoroutine
import app.login.logoutCoroutine
import app.login.navigateToLoginCoroutine
import app.login.navigateToOnboardingCoroutine
import app.login.navigateToPrivacyPolicyCoroutine
import app.login.navigateToTermsCoroutine
import app.login.navigateToVerifyOtpCoroutine
import app.login.screen.LoginAction
import app.login.sendOtpFlowCollector
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.auth.model.IsOttErrorBody
import com.galsavik.translation.network.api.auth.model.OtpResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.translation.localdb.suggestions.SuggestionRepository
import com.galsavik.translation.logger.Logger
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
                     val webSocketManager: JtWebSocketManager,
                     profileRepository: ProfileRepository,
                     jioTranslate: JioTranslate,
                     val suggestionRepository: SuggestionRepository): BaseAuthenticationViewModel(appNavigator, authenticationRepository, jtPreferenceHelper, profileRepository, jioTranslate) {

    companion object {
        const val TAG = "LoginViewModel"
    }

    val mutablePhoneLoginState = MutableStateFlow(LoginViewState())
    val phoneLoginState: StateFlow<LoginViewState>
        get() = mutablePhoneLoginState

    val mutablePhoneLogoutState = MutableStateFlow(LoginViewState())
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
                viewModelScope.launch(Dispatchers.IO) { generateOtpCoroutine(this@LoginViewModel, request) }
            }
        }
    }

    /**
     * Logs out the user
     */
    fun logout(onSuccess: (Boolean) -> Unit) {
        // Logout writes to its own state flow, so logout progress never overwrites the phone entry
        // state.
        viewModelScope.launch(Dispatchers.IO) { logoutCoroutine(this@LoginViewModel, onSuccess) }
    }

    fun navigateToPrivacyPolicy() {
        viewModelScope.launch(Dispatchers.IO) { navigateToPrivacyPolicyCoroutine(this@LoginViewModel) }
    }

    fun navigateToTermsAndCondition() {
        viewModelScope.launch(Dispatchers.IO, block = navigateToTermsCoroutine(this))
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
        if (JioTranslateUiKitSingleton.getInstance().isJioIDLoginEnabled == true){
            // Only an explicit true selects onboarding; false or null falls back to the plain
            // login screen.
            navigateToLoginScreenForJioID()
        }else{
            // Preferences are already cleared before this navigation is launched, so the login
            // screen starts from empty stored data.
            navigateToLoginScreen()
        }
    }

    /** The number is valid for the terms links by the same rule as Generate OTP. */
    fun validatePhoneNumberForTerms(phoneNumber: String): Boolean = phoneNumber.trim().length == 10

    /**
     * Actions of the login form. Continuing past the terms text accepts the terms, so Generate OTP
     * goes on either way; a terms link tapped with an invalid number shows the number's error.
     */
    fun handleAction(action: LoginAction) {
        when (action) {
            is LoginAction.PhoneNumberChanged -> onEvent(LoginScreenEvent.SetPhoneNumber(action.phoneNumber))
            is LoginAction.GenerateOtpClicked -> onEvent(LoginScreenEvent.OnGenerateOTPClick)
            is LoginAction.TermsAccepted -> if (!action.accepted) {
                mutablePhoneLoginState.update { it.copy(validationError = "Please enter a valid phone number") }
            }
        }
    }

    /** Requests a one-time code for a known user; the code screen learns the user is not new. */
    fun sendOTP(phoneNumberRequest: PhoneNumberRequest, isResent: Boolean): Flow<Resource<OtpResponse>> {
        Logger.info(TAG, Logger.logInfo(if (isResent) "resendOTP" else "sendOTP", phoneNumberRequest.phoneNo))
        return flow(sendOtpFlowCollector(this, phoneNumberRequest, false))
    }

    /**
     * The isottuser check answers USERNOTFOUND for a number that has no account yet: that is a new user,
     * who gets a code too. Any other error is passed on to the form.
     */
    fun handleIsOttUserError(error: Resource.Error, phoneNumberRequest: PhoneNumberRequest): Flow<Resource<OtpResponse>> {
        val body = runCatching { Gson().fromJson(error.errorBody, IsOttErrorBody::class.java) }.getOrNull()
        return if (body?.isUserNotFound() == true) flow(sendOtpFlowCollector(this, phoneNumberRequest, true))
        else flowOf(error)
    }

    fun navigateToOtpScreen(phoneNumber: String, isNewUser: Boolean) {
        viewModelScope.launch(Dispatchers.IO) { navigateToVerifyOtpCoroutine(this@LoginViewModel, phoneNumber, isNewUser) }
    }

    /** Single sign-on users start again from the last onboarding page, which opens the sign-on. */
    fun navigateToLoginScreenForJioID() {
        viewModelScope.launch(Dispatchers.IO) { navigateToOnboardingCoroutine(this@LoginViewModel) }
    }

    fun navigateToLoginScreen() {
        viewModelScope.launch(Dispatchers.IO) { navigateToLoginCoroutine(this@LoginViewModel) }
    }
}
