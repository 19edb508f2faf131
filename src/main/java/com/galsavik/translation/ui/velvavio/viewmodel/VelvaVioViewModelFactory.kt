/*
 * Builds VelvaVioViewModel for the view model provider. The six dependencies are held by the
 * factory and handed over unchanged; the provider decides whether an existing view model is
 * reused, and this factory only runs when a new one is needed.
 */
package com.galsavik.translation.ui.velvavio.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.network.api.profile.ProfileRepository
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.service.FirebaseAnalyticsManager
import com.galsavik.translation.util.TranslationLimitHelper

/**
 * Holds the image tab's dependencies from the Application's modules and passes the same instances
 * to every VelvaVioViewModel it creates.
 */
class VelvaVioViewModelFactory(
    private val appNavigator: AppNavigator,
    private val jioTranslate: JioTranslate,
    private val jtPreferenceHelper: JtPreferenceHelper,
    private val firebaseAnalyticsManager: FirebaseAnalyticsManager,
    private val translationLimitHelper: TranslationLimitHelper,
    private val profileRepository: ProfileRepository
) : ViewModelProvider.Factory {
    /**
     * Each call builds a new view model; the arguments are positional, so their order must follow
     * VelvaVioViewModel's constructor.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class is rejected rather than built.
        if (!modelClass.isAssignableFrom(VelvaVioViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        // The cast holds because the check above ensures T is VelvaVioViewModel or one of its
        // supertypes.
        @Suppress("UNCHECKED_CAST")
        return VelvaVioViewModel(
            appNavigator, jioTranslate, jtPreferenceHelper, firebaseAnalyticsManager,
            translationLimitHelper, profileRepository
        ) as T
    }
}
