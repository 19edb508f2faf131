/*
 * Exposes two composable lambdas for the translate screen. Each is read once, when this object is
 * first accessed, so every caller shares one instance.
 */
package com.galsavik.translation.ui.translate

import androidx.compose.runtime.Composable
import com.galsavik.translation.reveal.RevealOverlayScope

/**
 * Cached composable lambda instances used by the translate screen.
 */
object TranslateScreenSingletons {
    internal val revealOverlayContent: @Composable (RevealOverlayScope, Any?) -> Unit =
        app.translate.screen.TranslateRevealContent.content
    internal val content: @Composable () -> Unit =
        app.translate.screen.TranslateContent.content
}
