/*
 * Lets viewModel() build a LanguageViewModel, passing its five dependencies through in constructor
 * order.
 */
package com.galsavik.translation.ui.language.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.network.api.profile.ProfileRepository
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.service.FirebaseAnalyticsManager

class LanguageViewModelFactory(
    private val appNavigator: AppNavigator,
    private val jioTranslate: JioTranslate,
    private val userProfileRepository: ProfileRepository,
    private val preferenceHelper: JtPreferenceHelper,
    private val jioTranslationUiEventTracker: FirebaseAnalyticsManager,
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast holds because this branch runs only when T is LanguageViewModel or one of
     * its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LanguageViewModel::class.java)) {
            return LanguageViewModel(
                appNavigator, jioTranslate, userProfileRepository, preferenceHelper, jioTranslationUiEventTracker
            ) as T
        }
        // Asking this factory for any other class fails here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
