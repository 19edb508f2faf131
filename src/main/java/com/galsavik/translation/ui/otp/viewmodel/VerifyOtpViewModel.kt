/*
 * Holds the code form as a StateFlow and runs the two backend calls of the code step. verifyOtp
 * checks the length locally, then collects the repository flow on the IO dispatcher, mapping
 * Loading, Success and Error onto isLoading and error. On success the returned data goes to the
 * base class's login handling with the new-user flag and a callback that sets the user identity
 * and notifies the login notifier. resendOtp clears the form and requests a fresh code the same
 * way, and every failure goes through showError, which prefers the backend's own message.
 */
package com.galsavik.translation.ui.otp.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.translation.fcm.login.LoginNotifier
import com.galsavik.translation.logger.Logger
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.navigation_utils.Destination
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.auth.AuthenticationRepository
import com.galsavik.translation.network.api.auth.model.ErrorBody
import com.galsavik.translation.network.api.auth.model.PhoneNumberRequest
import com.galsavik.translation.network.api.auth.model.VerifyOtpRequest
import com.galsavik.translation.network.api.profile.ProfileRepository
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.ui.login.viewmodel.BaseAuthenticationViewModel
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The code screen's form: the digits typed so far, the backend's error and a running request. */
data class VerifyOtpUiState(
    val otp: String = "",
    val error: String? = null,
    val isLoading: Boolean = false,
)

/**
 * Verifies the one-time code sent to the number of the otp_verify route and signs in with the
 * tokens it returns; the route also says whether the number is a new user, who sets up a profile
 * next. Resend asks for a fresh code.
 */
class VerifyOtpViewModel(
    savedStateHandle: SavedStateHandle,
    appNavigator: AppNavigator,
    authenticationRepository: AuthenticationRepository,
    jtPreferenceHelper: JtPreferenceHelper,
    profileRepository: ProfileRepository,
    jioTranslate: JioTranslate,
    private val loginNotifier: LoginNotifier,
) : BaseAuthenticationViewModel(appNavigator, authenticationRepository, jtPreferenceHelper, profileRepository, jioTranslate) {

    companion object {
        const val TAG = "VerifyOtpViewModel"
        /**
         * Shared by the screen's slot count, the cap in onOtpChange and the length check in
         * verifyOtp.
         */
        const val OTP_LENGTH = 6
    }

    /**
     * The route argument is read as Any and turned into text, so a number or a string both work;
     * when it is absent the result is an empty string.
     */
    val phoneNumber: String = savedStateHandle.get<Any>(Destination.PHONE_NUMBER)?.toString().orEmpty()
    /** Navigation may hand the flag over as a Boolean or as its text. */
    val isNewUser: Boolean = savedStateHandle.get<Any>(Destination.IS_NEW_USER)?.toString() == "true"

    /**
     * Only this class writes the form; the screen sees the read-only view below.
     */
    private val mutableUiState = MutableStateFlow(VerifyOtpUiState())
    val uiState: StateFlow<VerifyOtpUiState> = mutableUiState.asStateFlow()

    /** Keeps digits only, at most a code's length; typing clears the last error. */
    fun onOtpChange(otp: String) {
        // An edit that breaks either rule is dropped whole: pasting "12a4" or seven digits leaves
        // the previous text in place.
        if (otp.length <= OTP_LENGTH && otp.all { it.isDigit() }) {
            // update applies the copy atomically, so it cannot lose a write made at the same time
            // by the IO coroutines.
            mutableUiState.update { it.copy(otp = otp, error = null) }
        }
    }

    fun verifyOtp() {
        val otp = mutableUiState.value.otp
        // Example: "12345" has five digits, so no request goes out and the error reads "Please
        // enter the 6-digit code".
        if (otp.length != OTP_LENGTH) {
            mutableUiState.update { it.copy(error = "Please enter the $OTP_LENGTH-digit code") }
            return
        }
        // The collect runs on the IO dispatcher; MutableStateFlow accepts updates from any thread,
        // so the form can be changed from there.
        viewModelScope.launch(Dispatchers.IO) {
            authenticationRepository.verifyOTP(VerifyOtpRequest(otp, phoneNumber, "")).collect { result ->
                when (result) {
                    // Loading turns on the spinner; the Success and Error branches both turn it
                    // off.
                    Resource.Loading -> mutableUiState.update { it.copy(isLoading = true) }
                    is Resource.Success -> {
                        Logger.info(TAG, Logger.logInfo("verifyOtp", "Success"))
                        mutableUiState.update { it.copy(isLoading = false) }
                        // The lambda is handed to handleLoginSuccess, whose code decides when it
                        // runs; it sets the user identity to the phone number and notifies login
                        // listeners with true.
                        handleLoginSuccess(result.data, isNewUser) {
                            jioTranslate.setUserIdentity(phoneNumber)
                            loginNotifier.notify(true)
                        }
                    }
                    is Resource.Error -> showError("verifyOtp", result)
                }
            }
        }
    }

    fun resendOtp() {
        // The digits typed for the previous code are cleared before the new one is requested.
        mutableUiState.update { it.copy(otp = "", error = null) }
        viewModelScope.launch(Dispatchers.IO) {
            authenticationRepository.sendOtp(PhoneNumberRequest(phoneNumber)).collect { result ->
                when (result) {
                    Resource.Loading -> mutableUiState.update { it.copy(isLoading = true) }
                    is Resource.Success -> mutableUiState.update { it.copy(isLoading = false) }
                    is Resource.Error -> showError("resendOtp", result)
                }
            }
        }
    }

    /** The backend's own words (ErrorBody.errors) when it sent any, a general message otherwise. */
    private fun showError(action: String, error: Resource.Error) {
        // The raw body is logged before parsing, so it is kept even when it is not valid JSON.
        Logger.error(TAG, Logger.logApiError(action, error.errorCode, error.errorBody))
        // runCatching turns a malformed body into null, as does a parsed body without errors, and
        // both fall back to the general message; a body such as {"errors":"Invalid OTP"} shows
        // "Invalid OTP".
        val message = runCatching { Gson().fromJson(error.errorBody, ErrorBody::class.java)?.errors }.getOrNull()
            ?: "Something went wrong. Please try after sometime"
        // Clears the loading flag too, so Verify and Resend come back after a failure.
        mutableUiState.update { it.copy(isLoading = false, error = message) }
    }
}
