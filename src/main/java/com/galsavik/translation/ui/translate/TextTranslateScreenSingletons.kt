/*
 * Exposes three composable lambdas for the text translate screen. Each is read from its holder
 * object once, when this object is first accessed, so every caller gets the same instance.
 */
package com.galsavik.translation.ui.translate

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import com.galsavik.translation.reveal.RevealOverlayScope

/**
 * Cached composable lambda instances used by the text translate screen.
 */
object TextTranslateScreenSingletons {
    /**
     * The second parameter is typed Any?, so the compiler does not check what value callers pass
     * through.
     */
    internal val revealOverlayContent: @Composable (RevealOverlayScope, Any?) -> Unit =
        app.translate.screen.TextTranslateRevealContent.content
    internal val tabRowContent: @Composable (List<TabPosition>) -> Unit =
        app.translate.screen.TextTranslateTabRowContent.content
    internal val content: @Composable () -> Unit =
        app.translate.screen.TextTranslateContent.content
}
