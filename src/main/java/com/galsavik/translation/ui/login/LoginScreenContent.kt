/*
 * Wraps the phone form from app.login.screen, keeping the terms flag across recompositions and
 * watching the network status.
 */
package com.galsavik.translation.ui.login

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.network.NetworkStatus
import com.galsavik.translation.ui.login.viewmodel.LoginViewModel
import com.galsavik.translation.ui.login.viewmodel.LoginViewState

/**
 * The phone form (app.login.screen.LoginScreenContent) with the terms flag it owns; a connection
 * lost while the form is open is reported through onNoInternet.
 */
@Composable
fun LoginScreenContent(uiState: LoginViewState, model: LoginViewModel, onNoInternet: () -> Unit) {
    // The form below is built once per model, so it receives a State that always holds the latest
    // uiState rather than the first.
    val state = rememberUpdatedState(uiState)
    val termsAccepted = remember { mutableStateOf(false) }
    val network = JioTranslationUiKit.networkModule.internetHelper.networkStatus
        .collectAsState(initial = NetworkStatus.Unknown)
    // Reruns on every status change; only Disconnected calls onNoInternet, and the initial Unknown
    // does nothing.
    LaunchedEffect(network.value) {
        if (network.value == NetworkStatus.Disconnected) onNoInternet()
    }
    // remember keeps the built form object, which is then invoked with empty padding on every
    // recomposition; a different model builds a new one.
    remember(model) { app.login.screen.LoginScreenContent(state, model, termsAccepted) }(PaddingValues())
}
