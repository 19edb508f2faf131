/*
 * Shows a right-aligned, medium-weight black label for short durations and renders nothing at all
 * for longer ones.
 */
package app.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galsavik.translation.ui.translate.helper.formatDuration

object DurationTextLambda {
    @Composable
    operator fun invoke(duration: Long) {
        // Only durations up to 60000 are shown; integer division by 1000 turns 45500 into 45
        // before formatting, and 60001 or more emits no Text.
        if (duration <= 60000) {
            Text(text = formatDuration(duration / 1000), modifier = Modifier.padding(start = 12.dp), color = Color.Black, style = TextStyle(
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.End,
                lineHeight = 20.sp
            )
            )
        }
    }
}
