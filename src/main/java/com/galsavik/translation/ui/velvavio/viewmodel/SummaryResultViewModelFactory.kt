/*
 * Builds SummaryResultViewModel with the navigator it was given, for the summary screen's view
 * model provider.
 */
package com.galsavik.translation.ui.velvavio.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galsavik.translation.navigation_utils.AppNavigator

/** Builds the summary screen's view model on the app's navigator. */
class SummaryResultViewModelFactory(private val appNavigator: AppNavigator) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class is rejected rather than built.
        if (!modelClass.isAssignableFrom(SummaryResultViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        // The cast holds because the check above ensures T is SummaryResultViewModel or one of its
        // supertypes.
        @Suppress("UNCHECKED_CAST")
        return SummaryResultViewModel(appNavigator) as T
    }
}
