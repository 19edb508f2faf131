/*
 * Builds RecentCallsViewModel from the five dependencies it was given, for use with a
 * ViewModelProvider.
 */
package com.galsavik.translation.ui.recentcalls.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galsavik.translation.helper.call.CallHelper
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.network.api.recentcalls.RecentCallsRepository
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.service.FirebaseAnalyticsManager

/**
 * Passes the application's shared modules to the Calls tab's view model, which takes no
 * navigation arguments.
 */
class RecentCallsViewModelFactory(
    private val appNavigator: AppNavigator,
    private val recentCallsRepository: RecentCallsRepository,
    private val callHelper: CallHelper,
    private val preferenceHelper: JtPreferenceHelper,
    private val callStats: FirebaseAnalyticsManager,
) : ViewModelProvider.Factory {
    /**
     * The cast to T is unchecked; the isAssignableFrom test below is what makes it hold.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts ViewModel or any other supertype of RecentCallsViewModel,
        // which then receives this class; any other request throws.
        if (modelClass.isAssignableFrom(RecentCallsViewModel::class.java)) {
            return RecentCallsViewModel(appNavigator, recentCallsRepository, callHelper, preferenceHelper, callStats) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
