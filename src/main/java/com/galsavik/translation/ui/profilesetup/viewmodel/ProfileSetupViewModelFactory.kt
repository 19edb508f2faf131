/*
 * Builds ProfileSetupViewModel with the navigator and repository passed in, because the view
 * model's constructor needs these arguments.
 */
package com.galsavik.translation.ui.profilesetup.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.network.api.profile.ProfileRepository

class ProfileSetupViewModelFactory(
    private val appNavigator: AppNavigator,
    private val profileRepository: ProfileRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself. Any other requested
        // class reaches the exception below.
        if (modelClass.isAssignableFrom(ProfileSetupViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ProfileSetupViewModel(appNavigator, profileRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
