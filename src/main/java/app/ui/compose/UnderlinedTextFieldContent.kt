/*
 * Emits the optional text of an underlined field, styled by the caller, or an empty placeholder
 * when there is none.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

internal class UnderlinedTextFieldContent(
    private val text: String?,
    private val textStyle: TextStyle,
) {
    @Composable
    operator fun invoke() {
        // A null text yields a zero-size Spacer, while an empty string still reaches Text.
        if (text == null) {
            Spacer(modifier = Modifier.size(0.dp))
        } else {
            Text(text = text, style = textStyle)
        }
    }
}
