/*
 * Builds a HistoryViewModel from the navigator, both repositories and the preference helper it
 * holds, for a ViewModelProvider to call create on.
 */
package com.galsavik.translation.ui.history.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.network.api.history.HistoryRepository
import com.galsavik.translation.network.api.profile.ProfileRepository
import com.galsavik.translation.network.preferences.JtPreferenceHelper

/**
 * Factory for creating instances of [HistoryViewModel].
 * Injects all required dependencies and ensures the correct ViewModel type is returned.
 */
class HistoryViewModelFactory(
    private val appNavigator: AppNavigator,
    private val historyRepository: HistoryRepository,
    private val profileRepository: ProfileRepository,
    private val preferenceHelper: JtPreferenceHelper
) : ViewModelProvider.Factory {
    /**
     * The cast to T cannot be checked at run time because T is erased; the isAssignableFrom test
     * below limits it to classes the new instance can be.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for HistoryViewModel itself or any supertype of it, such as ViewModel.
        if (modelClass.isAssignableFrom(HistoryViewModel::class.java)) {
            return HistoryViewModel(
                appNavigator,
                historyRepository,
                profileRepository,
                preferenceHelper
            ) as T
        }
        // Any other requested class, such as an unrelated ViewModel subclass, ends here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
