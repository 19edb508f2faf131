/*
 * The web-view screen's Compose parts: a header bar that shows the state's title and goes back
 * through the view model, and an AndroidView that wraps a WebView whose page follows the state's
 * url.
 */
package com.galsavik.translation.ui.webview

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.galsavik.translation.ui.common.view.HeaderToolBar
import com.galsavik.translation.ui.webview.viewmodel.WebViewViewModel

/**
 * Shows the page title; the back arrow pops the route through the view model's debounced back.
 */
@Composable
fun WebViewTopBar(state: WebViewViewModel.WebViewState, model: WebViewViewModel) {
    HeaderToolBar(headerText = state.title, onBackButtonClick = { model.navigateToBack() })
}

/**
 * Loads the state's url once it is known, and again only when it changes, so recomposition does
 * not reload the page. A null client keeps the WebView's own default handling.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewBody(state: WebViewViewModel.WebViewState, client: WebViewClient?, paddingValues: PaddingValues) {
    // The factory runs once per composition of this view; update runs on every recomposition.
    AndroidView(
        modifier = Modifier.fillMaxSize().padding(paddingValues),
        factory = { context ->
            WebView(context).apply {
                // Scripts run on every page this view loads.
                settings.javaScriptEnabled = true
                // The client is set only in the factory, so a different client passed on a later
                // recomposition is not applied.
                client?.let { webViewClient = it }
            }
        },
        update = { webView ->
            if (state.url.isNotEmpty() && webView.tag != state.url) {
                webView.tag = state.url
                webView.loadUrl(state.url)
            }
        }
    )
}
