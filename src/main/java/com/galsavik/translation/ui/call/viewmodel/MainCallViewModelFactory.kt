/*
 * Creates MainCallViewModel for the ViewModelProvider from its five dependencies and a
 * SavedStateHandle built from the extras; the ring timeout keeps its default. Requests for any
 * other class throw IllegalArgumentException.
 */
package com.galsavik.translation.ui.call.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.translation.helper.call.CallHelper
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.network.websocket.CoreJtWebSocketManager

/**
 * Builds the call screen's view model with a SavedStateHandle made from the creation extras, so
 * it reads the call route's arguments (user, history id, call type, meeting id).
 */
class MainCallViewModelFactory(
    private val appNavigator: AppNavigator,
    private val callHelper: CallHelper,
    private val preferenceHelper: JtPreferenceHelper,
    private val webSocketManager: CoreJtWebSocketManager,
    private val jioTranslate: JioTranslate,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, and this view model
        // is returned for it.
        if (modelClass.isAssignableFrom(MainCallViewModel::class.java)) {
            // The unchecked cast holds because the class check above passed.
            @Suppress("UNCHECKED_CAST")
            return MainCallViewModel(appNavigator, extras.createSavedStateHandle(), callHelper, preferenceHelper,
                webSocketManager, jioTranslate) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
