/*
 * Creates VerifyOtpViewModel from the dependencies the factory holds plus a SavedStateHandle built
 * from the creation extras; a request for any other class ends in an exception.
 */
package com.galsavik.translation.ui.otp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.translation.fcm.login.LoginNotifier
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.network.api.auth.AuthenticationRepository
import com.galsavik.translation.network.api.profile.ProfileRepository
import com.galsavik.translation.network.preferences.JtPreferenceHelper

/**
 * The SavedStateHandle comes from the creation extras, so the route's phone number and new-user
 * flag reach the view model.
 */
class VerifyOtpViewModelFactory(
    private val appNavigator: AppNavigator,
    private val authenticationRepository: AuthenticationRepository,
    private val jtPreferenceHelper: JtPreferenceHelper,
    private val profileRepository: ProfileRepository,
    private val jioTranslate: JioTranslate,
    private val loginNotifier: LoginNotifier,
) : ViewModelProvider.Factory {

    /**
     * The cast to T holds because the branch runs only when T is VerifyOtpViewModel or one of its
     * supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // isAssignableFrom accepts VerifyOtpViewModel and its supertypes, ViewModel included.
        if (modelClass.isAssignableFrom(VerifyOtpViewModel::class.java)) {
            // createSavedStateHandle needs the owner and default-arguments extras that viewModel()
            // supplies from a navigation entry; the route's arguments then appear in the handle.
            return VerifyOtpViewModel(
                extras.createSavedStateHandle(), appNavigator, authenticationRepository,
                jtPreferenceHelper, profileRepository, jioTranslate, loginNotifier
            ) as T
        }
        // Reached for any unrelated class, so a wrong factory fails at once instead of returning a
        // mistyped object.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
