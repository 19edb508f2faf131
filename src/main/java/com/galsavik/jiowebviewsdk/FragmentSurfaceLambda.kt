/*
 * Fills the screen with a surface colored from the view model's color string, and draws the kind 0
 * web view content inside it.
 */
package com.galsavik.jiowebviewsdk

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class FragmentSurfaceLambda(
    private val fragment: JioWebViewFragment
) {

    @Composable
    fun renderSurface() {
        // parseColor throws IllegalArgumentException for an unknown color string, so that case
        // falls back to white.
        val fragmentBgColor = try {
            Color(android.graphics.Color.parseColor(fragment.jioWebviewViewModel.fragmentBgColor))
        } catch (e: IllegalArgumentException) {
            Color.White
        }

        Surface(
            modifier = Modifier.fillMaxSize(),
            color = fragmentBgColor
        ) {
            FragmentContentLambda(fragment, 0).renderContent()
        }
    }
}
