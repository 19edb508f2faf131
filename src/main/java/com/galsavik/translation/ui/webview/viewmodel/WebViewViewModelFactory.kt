/*
 * Builds WebViewViewModel from the creation extras, with a SavedStateHandle made from them.
 */
package com.galsavik.translation.ui.webview.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.galsavik.translation.navigation_utils.AppNavigator

/**
 * The SavedStateHandle comes from the creation extras, so the route's supported-web key reaches
 * the view model.
 */
class WebViewViewModelFactory(
    private val appNavigator: AppNavigator
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // createSavedStateHandle needs the extras to carry the saved-state and view-model-store
        // owners, as the default extras from an activity, fragment or navigation back-stack entry
        // do.
        if (modelClass.isAssignableFrom(WebViewViewModel::class.java)) {
            return WebViewViewModel(extras.createSavedStateHandle(), appNavigator) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
