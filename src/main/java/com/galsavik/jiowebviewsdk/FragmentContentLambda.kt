/*
 * Picks the fragment's Compose content by kind: kind 0 draws the web view UI, and any other kind
 * draws a themed surface whose body is kind 0, so the nesting stops after one level.
 */
package com.galsavik.jiowebviewsdk

import android.webkit.WebView
import androidx.compose.runtime.Composable
import com.galsavik.jiowebviewsdk.theme.JioEngageTheme
import com.galsavik.jiowebviewsdk.ui.JioWebViewFragmentUI

class FragmentContentLambda(
    private val fragment: JioWebViewFragment,
    private val kind: Int
) {

    @Composable
    fun renderContent() {
        when (kind) {
            0 -> JioWebViewFragmentUI(
                fragment.jioWebviewViewModel,
                fragment.jioWebView ?: WebView(fragment.requireActivity()),
                FragmentCallbackLambda(fragment, 2),
                { fragment.getZeroPixelWebview() ?: WebView(fragment.requireActivity()) }
            )
            else -> JioEngageTheme {
                FragmentSurfaceLambda(fragment).renderSurface()
            }
        }
    }
}
