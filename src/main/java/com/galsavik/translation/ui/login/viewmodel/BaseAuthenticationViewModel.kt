package com.galsavik.translation.ui.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.login.FetchProfileJob
import app.login.NavigateToLanguageJob
import app.login.NavigateToRecentTabsJob
import app.login.NavigateToProfileSetupJob
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.network.api.auth.AuthenticationRepository
import com.galsavik.translation.network.api.auth.model.LoginSuccessResponse
import com.galsavik.translation.network.api.profile.ProfileRepository
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.util.HelperClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Base ViewModel containing common authentication logic
 */
abstract class BaseAuthenticationViewModel(
    val appNavigator: AppNavigator,
    val authenticationRepository: AuthenticationRepository,
    val jtPreferenceHelper: JtPreferenceHelper,
    val profileRepository: ProfileRepository,
    val jioTranslate: JioTranslate
) : ViewModel() {

    /**
     * Handles successful login, stores the tokens and navigates appropriately
     * 
     * On first login (isNewUser = true):
     * - Call onSuccess callback
     * - Navigate to ProfileSetup
     * 
     * On subsequent logins (isNewUser = false):
     * - Fetch the profile on the IO dispatcher, passing along the onSuccess callback
     */
    fun handleLoginSuccess(
        loginSuccessResponse: LoginSuccessResponse, 
        isNewUser: Boolean = false,
        onSuccess: (() -> Unit)? = null
    ) {
        // A response missing either token is dropped silently: nothing is stored, onSuccess never
        // runs and no navigation happens.
        val jwt = loginSuccessResponse.jwt ?: return
        val refreshToken = loginSuccessResponse.refToken ?: return

        // Tokens are stored before expiry parsing, so they stay saved even when the expiry
        // conversion below throws.
        jtPreferenceHelper.putLoginToken(jwt)
        jtPreferenceHelper.putRefreshToken(refreshToken)
        // A signed-in user is past onboarding, also after a logout cleared the flag or a single
        // sign-on that skipped the login screen; the home screen's setup reads it.
        jtPreferenceHelper.isOnBoardingDone = true

        // Both expiry writes share one try, so if the JWT expiry fails to convert, the refresh
        // expiry is skipped too.
        try {
            jtPreferenceHelper.apply {
                putJwtExpiresOn(
                    HelperClass.convertDateUTCToIST(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        loginSuccessResponse.jwtExpiresOn?:""
                    )
                )
                // A null expiry is passed as an empty string; whatever the conversion does with it
                // is stored or caught below.
                putJwtRefreshTokenExpiresOn(
                    HelperClass.convertDateUTCToIST(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        loginSuccessResponse.reftokenExpiresOn?:""
                    )
                )
            }
        } catch (e: Exception) {
            // Expiry dates that cannot be converted are not stored
        }
        
        // New users get onSuccess before navigation starts; existing users hand onSuccess to the
        // profile fetch, which decides when it runs.
        if (isNewUser) {
            // For first-time users:
            // 1. Call the success callback
            onSuccess?.invoke()
            
            // 2. Navigate to ProfileSetup
            viewModelScope.launch { NavigateToProfileSetupJob(this@BaseAuthenticationViewModel)() }
        } else {
            // For existing users: Fetch profile and continue from there.
            viewModelScope.launch(Dispatchers.IO) { FetchProfileJob(this@BaseAuthenticationViewModel, onSuccess)() }
        }
    }

    /** The profile lacks the audio language or the voice: the user picks them first. */
    suspend fun navigateToLanguage() = NavigateToLanguageJob(this)()

    /** A complete profile goes to the home tabs, clearing the back stack up to returnRoute. */
    suspend fun navigateToRecentTabsScreen(returnRoute: String) = NavigateToRecentTabsJob(this, returnRoute)()
}
