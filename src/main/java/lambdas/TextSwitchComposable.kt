/*
 * Three composables share one class and are picked by kind: the two placeholders add no UI, and
 * the title shows the "select_language" string from LocalizationManager in bold purpleDark text.
 */
package lambdas

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.galsavik.translation.theme.purpleDark
import unnamed.LocalizationManager

class TextSwitchComposable private constructor(val kind: Int) {

    @Composable
    operator fun invoke() {
        // Each kind is matched exactly, so the order of the branches has no effect; kind 2, like
        // any kind other than 0 or 1, falls through to the title.
        when (kind) {
            //SCREEN_PLACEHOLDER: renders nothing
            1 -> {}
            //DIALOG_PLACEHOLDER: renders nothing
            0 -> {}
            //SCREEN_TITLE
            else -> Text(
                text = LocalizationManager.getLocalizedString("select_language"),
                style = TextStyle(
                    color = purpleDark,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(700),
                    lineHeight = 24.sp,
                ),
            )
        }
    }

    /**
     * The constructor is private, so these three instances are the only ones.
     */
    companion object {
        val DIALOG_PLACEHOLDER = TextSwitchComposable(0)
        val SCREEN_PLACEHOLDER = TextSwitchComposable(1)
        val SCREEN_TITLE = TextSwitchComposable(2)
    }
}
