/*
 * Embeds a caller-created WebView in Compose and stretches it to fill the parent.
 */
package com.galsavik.jiowebviewsdk.ui

import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun WebviewCompose(
    webView: WebView,
) {
    AndroidView(
        factory = { webView },
        modifier = Modifier.fillMaxSize()
    )
}
