/*
 * Embeds a caller-owned WebView as a square whose side is given in pixels.
 */
package com.galsavik.jiowebviewsdk.ui

import android.webkit.WebView
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun ZeroPixelWebview(webView: WebView, size: Int) {
    val sizeDp = with(LocalDensity.current) {
        // The current density converts pixels to dp. For example, a size of 1 at density 2 gives
        // 0.5.dp, which lays out as 1 px again.
        size.toDp()
    }
    AndroidView(
        factory = { webView },
        modifier = Modifier
            .height(sizeDp)
            .width(sizeDp),
    )

}
