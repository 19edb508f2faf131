/*
 * Fixed composable lambdas for the text tab. Because they are object properties, the same lambda
 * instance is passed on every recomposition.
 */
package app.translate.screen

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import com.galsavik.translation.reveal.RevealOverlayScope
import com.galsavik.translation.ui.translate.helper.model.UserGuideScreenName
import com.galsavik.translation.ui.userguide.UserGuideCard

/** The guide's card under a revealed control of the text tab. */
object TextTranslateRevealContent {
    /**
     * Every revealed key of this tab shares one card, which is told apart by the key and the
     * TEXT_TRANSLATION_SCREEN name.
     */
    val content: @Composable (RevealOverlayScope, Any?) -> Unit = { scope, key ->
        UserGuideCard(scope, key, UserGuideScreenName.TEXT_TRANSLATION_SCREEN)
    }
}

/** The text tab's tab row draws no indicator under the selected tab. */
object TextTranslateTabRowContent {
    /**
     * An empty lambda, so the tab row draws nothing for the selected tab.
     */
    val content: @Composable (List<TabPosition>) -> Unit = { }
}

/** The text tab's tab row draws no divider. */
object TextTranslateContent {
    val content: @Composable () -> Unit = { }
}
