/*
 * Shows a full-size web page screen: a white Scaffold whose top bar and body both draw from the
 * view model's web view state, redrawn whenever that state emits.
 */
package com.galsavik.translation.ui.webview

import android.annotation.SuppressLint
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.ui.webview.viewmodel.WebViewViewModel
import com.galsavik.translation.ui.webview.viewmodel.WebViewViewModelFactory

/**
 * The default model comes from a factory given the app navigator from
 * JioTranslationUiKit.appModule; the client defaults to a new WebViewClient, may be null, and goes
 * straight to WebViewBody.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewScreen(
    model: WebViewViewModel =
        viewModel(factory = WebViewViewModelFactory(JioTranslationUiKit.appModule.appNavigator)),
    client: WebViewClient? = WebViewClient()
) {
    // collectAsState turns the state flow into Compose state, so each new value recomposes the top
    // bar and body together.
    val state by model.webViewState.collectAsState()
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { WebViewTopBar(state, model) },
        containerColor = Color.White
    ) { paddingValues ->
        WebViewBody(state, client, paddingValues)
    }
}
