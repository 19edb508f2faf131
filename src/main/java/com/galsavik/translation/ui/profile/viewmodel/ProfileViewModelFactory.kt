/*
 * Builds a new ProfileViewModel for a ViewModelProvider, handing on the four dependencies this
 * factory was given.
 */
package com.galsavik.translation.ui.profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.network.api.profile.ProfileRepository
import com.galsavik.translation.network.preferences.JtPreferenceHelper

class ProfileViewModelFactory(
    private val appNavigator: AppNavigator,
    private val preferenceHelper: JtPreferenceHelper,
    private val profileRepository: ProfileRepository,
    private val jioTranslate: JioTranslate,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes when the requested class is ProfileViewModel or one of its supertypes, such as
        // ViewModel itself; any other class falls through to the exception.
        if (modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
            // T is erased at runtime, so this cast is unchecked.
            @Suppress("UNCHECKED_CAST")
            return ProfileViewModel(appNavigator,preferenceHelper, profileRepository, jioTranslate) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
