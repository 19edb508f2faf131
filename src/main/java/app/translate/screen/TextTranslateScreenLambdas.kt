package app.translate.screen

import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.galsavik.translation.reveal.RevealOverlayArrangement
import com.galsavik.translation.reveal.RevealOverlayScope
import unnamed.LocalizationManager

/** The guide's text under a revealed control of the text tab. */
object TextTranslateRevealContent {
    val content: @Composable (RevealOverlayScope, Any?) -> Unit = { scope, _ ->
        with(scope) {
            Text(
                LocalizationManager.getLocalizedString("change_input_text_description"),
                Modifier.align(RevealOverlayArrangement.Bottom),
                color = Color.White
            )
        }
    }
}

/** The text tab's tab row draws no indicator under the selected tab. */
object TextTranslateTabRowContent {
    val content: @Composable (List<TabPosition>) -> Unit = { }
}

/** The text tab's tab row draws no divider. */
object TextTranslateContent {
    val content: @Composable () -> Unit = { }
}
