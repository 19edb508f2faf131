/*
 * The only method, create, checks the requested class and then builds a
 * TextTranslationScreenViewModel from the stored fields. A ViewModelProvider that is given this
 * factory therefore gets a view model wired to exactly these dependencies.
 */
package com.galsavik.translation.ui.translate.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.translation.localdb.suggestions.SuggestionRepository
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.network.api.history.HistoryRepository
import com.galsavik.translation.network.api.profile.ProfileRepository
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.service.FirebaseAnalyticsManager
import com.galsavik.translation.util.TranslationLimitHelper

/**
 * Holds the text tab's dependencies from the Application's modules and passes the same instances
 * to every TextTranslationScreenViewModel it creates.
 */
class TextTranslateScreenViewModelFactory(
    private val appNavigator: AppNavigator,
    private val jioTranslate: JioTranslate,
    private val jtPreferenceHelper: JtPreferenceHelper,
    private val firebaseAnalyticsManager: FirebaseAnalyticsManager,
    private val suggestionRepository: SuggestionRepository,
    private val translationLimitHelper: TranslationLimitHelper,
    private val historyRepository: HistoryRepository,
    private val profileRepository: ProfileRepository
) : ViewModelProvider.Factory {
    /**
     * isAssignableFrom passes for the view model's own class or any supertype of it. Asking for
     * ViewModel itself therefore also yields a TextTranslationScreenViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class is rejected rather than built.
        if (!modelClass.isAssignableFrom(TextTranslationScreenViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        // The cast is unchecked because T is erased, and the check above ensures the instance is a
        // T. The arguments follow the constructor's order, which puts translationLimitHelper
        // before suggestionRepository, unlike this class's field order.
        @Suppress("UNCHECKED_CAST")
        return TextTranslationScreenViewModel(
            appNavigator, jioTranslate, jtPreferenceHelper, firebaseAnalyticsManager,
            translationLimitHelper, suggestionRepository, historyRepository, profileRepository
        ) as T
    }
}
