/*
 * Wraps the navigator's navigation channel in a ViewModel so the screen can collect navigation
 * intents, holding the channel object the navigator returns when the ViewModel is built.
 */
package com.galsavik.translation.ui.main.viewmodel

import androidx.lifecycle.ViewModel
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.navigation_utils.NavigationIntent
import kotlinx.coroutines.channels.Channel

class MainViewModel(
    private val navigator: AppNavigator
) : ViewModel() {

    val navigationChannel: Channel<NavigationIntent> =
        navigator.navigationChannel

    companion object {
        const val TAG = "MainViewModel"
    }
}
