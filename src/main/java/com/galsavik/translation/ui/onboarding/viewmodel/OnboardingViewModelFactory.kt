/*
 * Builds OnboardingViewModel from the dependencies it holds plus a SavedStateHandle made from the
 * CreationExtras, which is where init reads is_last_page. Any other requested class is rejected.
 */
package com.galsavik.translation.ui.onboarding.viewmodel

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
import com.galsavik.translation.service.FirebaseAnalyticsManager

class OnboardingViewModelFactory(
    private val appNavigator: AppNavigator,

    private val authenticationRepository: AuthenticationRepository,
    private val jtPreferenceHelper: JtPreferenceHelper,
    private val profileRepository: ProfileRepository,
    private val jioTranslate: JioTranslate,
    private val loginNotifier: LoginNotifier,
    private val firebaseAnalyticsManager: FirebaseAnalyticsManager
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked because the branch builds an OnboardingViewModel but must return the
     * generic T, which the isAssignableFrom test makes compatible.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return when {

            // This is true when modelClass is OnboardingViewModel or one of its supertypes, such
            // as ViewModel, and each call builds a fresh instance. Every other class reaches the
            // IllegalArgumentException branch.
            modelClass.isAssignableFrom(OnboardingViewModel::class.java) -> OnboardingViewModel(
                savedStateHandle = extras.createSavedStateHandle(),
                appNavigator = appNavigator,
                authenticationRepository = authenticationRepository,
                jtPreferenceHelper = jtPreferenceHelper,
                profileRepository = profileRepository,
                jioTranslate = jioTranslate,
                loginNotifier = loginNotifier,
                firebaseAnalyticsManager = firebaseAnalyticsManager
            ) as T

            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
