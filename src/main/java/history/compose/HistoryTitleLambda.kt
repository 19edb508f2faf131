/*
 * Shows the localized "history" title as full-width, weight-700 purpleDark text.
 */
package history.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.galsavik.translation.theme.purpleDark
import unnamed.LocalizationManager

@Composable
fun HistoryTitleLambda() {
    // The string is fetched again on each recomposition, since it is not remembered.
    val title = LocalizationManager.getLocalizedString("history")
    // fillMaxWidth makes the Text span its parent's full width.
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = title,
        style = TextStyle(
            color = purpleDark,
            fontSize = 16.sp,
            fontWeight = FontWeight(700),
            lineHeight = 24.sp,
        )
    )
}
