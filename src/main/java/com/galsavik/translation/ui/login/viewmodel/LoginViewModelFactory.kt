/*
 * Builds LoginViewModel instances for a lifecycle ViewModelProvider and passes each one the seven
 * dependencies the factory holds. The create method accepts a requested class only if
 * LoginViewModel can be assigned to it, which means LoginViewModel itself or one of its supertypes
 * such as ViewModel. Any other class throws IllegalArgumentException.
 */
package com.galsavik.translation.ui.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.translation.localdb.suggestions.SuggestionRepository
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.network.api.auth.AuthenticationRepository
import com.galsavik.translation.network.api.profile.ProfileRepository
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.network.websocket.JtWebSocketManager

// Factory for creating LoginViewModel instances
class LoginViewModelFactory(
    private val appNavigator: AppNavigator,
    private val authenticationRepository: AuthenticationRepository,
    private val jtPreferenceHelper: JtPreferenceHelper,
    private val webSocketManager: JtWebSocketManager,
    private val profileRepository: ProfileRepository,
    private val jioTranslate: JioTranslate,
    private val suggestionRepository: SuggestionRepository
) : ViewModelProvider.Factory {

    // Creates a new LoginViewModel instance
    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass
        .takeIf { it.isAssignableFrom(LoginViewModel::class.java) }
        ?.let {
            // The unchecked cast to T holds because the check above proves that T is
            // LoginViewModel or one of its supertypes. Each call constructs a fresh
            // LoginViewModel.
            LoginViewModel(appNavigator, authenticationRepository, jtPreferenceHelper, webSocketManager, profileRepository, jioTranslate, suggestionRepository) as T
        }
        ?: throw IllegalArgumentException("Unknown ViewModel class")
}
