/*
 * Draws a circular clickable button with a centered icon; size, color, click handler and painter
 * are fixed at construction, while the modifier is supplied on each invocation.
 */
package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

class MicrophoneButtonContent(
    private val isCompact: Boolean,
    private val backgroundColor: Color,
    private val onClick: () -> Unit,
    private val icon: Painter
) {
    @Composable
    operator fun invoke(modifier: Modifier) {

        // The caller's modifier comes first, then 48dp when compact or 58dp otherwise; clipping
        // before background and clickable keeps the fill and the click ripple inside the circle.
        Box(
            modifier = modifier
                .size(if (isCompact) 48.dp else 58.dp)
                .clip(CircleShape)
                .background(backgroundColor)
                .clickable(onClick=onClick),
            contentAlignment = Alignment.Center
        ) {
            // The painter is placed at the center of the box by its contentAlignment.
            Image(

               painter =  icon,
                contentDescription = ""
            )

        }
    }
}
