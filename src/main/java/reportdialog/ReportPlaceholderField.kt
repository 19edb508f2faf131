/*
 * Decorates a text field. While the shared text state is empty it shows a localized hint, using
 * the queries wording when isQuery is true and the feedback wording otherwise. It then always
 * draws the field itself.
 */
package reportdialog

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import unnamed.LocalizationManager

class ReportPlaceholderField(private val textState: MutableState<String>, private val isQuery: Boolean) {
    @Composable
    operator fun invoke(innerTextField: @Composable (() -> Unit)) {
        // This composable reads textState.value, so it recomposes as the user types. The hint
        // disappears on the first character and comes back when the text is cleared.
        if (textState.value.isEmpty()) Text(
            LocalizationManager.getLocalizedString(
                if (isQuery) "type_your_queries" else "type_your_feedback"
            ),
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 0.dp), color = Color(0xFF000000).copy(alpha = 0.65f),
            fontWeight = FontWeight(500), textAlign = TextAlign.Start,
            fontSize = 14.sp
        )
        innerTextField()

    }
}
