/*
 * create checks the requested class, then builds a TranslateScreenViewModel from the five stored
 * fields in the constructor's order.
 */
package com.galsavik.translation.ui.translate.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.service.FirebaseAnalyticsManager
import com.galsavik.translation.util.TranslationLimitHelper

/**
 * Holds the converse screen's dependencies from the Application's modules and passes the same
 * instances to every TranslateScreenViewModel it creates.
 */
class TranslateScreenViewModelFactory(
    private val appNavigator: AppNavigator,
    private val jioTranslate: JioTranslate,
    private val jtPreferenceHelper: JtPreferenceHelper,
    private val firebaseAnalyticsManager: FirebaseAnalyticsManager,
    private val translationLimitHelper: TranslationLimitHelper
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also passes for supertypes, so a request for ViewModel itself gets a
        // TranslateScreenViewModel. Any unrelated class throws.
        if (!modelClass.isAssignableFrom(TranslateScreenViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        // The cast is unchecked because T is erased; the check above ensures the instance is a T.
        @Suppress("UNCHECKED_CAST")
        return TranslateScreenViewModel(
            appNavigator, jioTranslate, jtPreferenceHelper, firebaseAnalyticsManager, translationLimitHelper
        ) as T
    }
}
