/*
 * Turns a page key from the saved navigation arguments into a title and URL for the web view
 * screen, and pops the back stack on request. The init block runs once, matches the key to a
 * SupportedWeb entry by name, reads that entry's link from JioTranslateUiKitSingleton and writes
 * both into the state flow the screen collects.
 */
package com.galsavik.translation.ui.webview.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import com.galsavik.translation.util.debounce
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WebViewViewModel constructor(
    savedStateHandle: SavedStateHandle,
    private val appNavigator: AppNavigator
) : ViewModel() {
    private val mutableWebViewState = MutableStateFlow(WebViewState())
    val webViewState:StateFlow<WebViewState> get() = mutableWebViewState

    init {
        // A missing key becomes an empty string, which matches no entry name, so the state keeps
        // its empty defaults.
        val tag = savedStateHandle.get<String>("web_view_supported_web_key") ?: ""
        val supportedWeb = SupportedWeb.entries.find { it.name == tag }
        supportedWeb?.let {
            val url = when (it) {
                SupportedWeb.TermsAndConditions -> {
                    JioTranslateUiKitSingleton.instance.termsAndCondition
                }

                SupportedWeb.PrivacyPolicy -> {
                    JioTranslateUiKitSingleton.instance.privacyPolicy
                }
            } ?: ""
            mutableWebViewState.update {
                it.copy(
                    title = supportedWeb.title,
                    url = url
                )
            }
        }
    }

    fun navigateToBack() {
        // Back presses within 1000 ms of the first are dropped, because the gate is the shared
        // debounceJob.
        debounce<Unit>(
            scope = viewModelScope
        ){
            viewModelScope.launch { appNavigator.pop() }
        }.invoke(Unit)
    }

    data class WebViewState(
        val title: String = "",
        val url: String = ""
    )
}
