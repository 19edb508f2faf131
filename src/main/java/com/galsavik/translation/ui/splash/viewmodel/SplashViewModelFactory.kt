/*
 * Builds SplashViewModel for ViewModelProvider from the given navigator, preferences, repository,
 * translator, notification action and payload. Any other requested class raises
 * IllegalArgumentException.
 */
package com.galsavik.translation.ui.splash.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.network.api.auth.AuthenticationRepository
import com.galsavik.translation.network.preferences.JtPreferenceHelper

class SplashViewModelFactory(
    private val appNavigator: AppNavigator,
    private val jtPreferenceHelper: JtPreferenceHelper,
    private val authenticationRepository: AuthenticationRepository,
    private val jioTranslate: JioTranslate,
    private val intentAction: String? = null,
    private val payload: String? = null
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // isAssignableFrom also accepts supertypes such as ViewModel itself. The unchecked cast to
        // T holds because SplashViewModel extends them.
        if (modelClass.isAssignableFrom(SplashViewModel::class.java)) {
            return SplashViewModel(
                appNavigator,
                jtPreferenceHelper,
                authenticationRepository,
                jioTranslate,
                intentAction,
                payload
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
