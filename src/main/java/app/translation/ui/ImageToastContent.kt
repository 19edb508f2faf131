/*
 * Shows a text message centred in whatever space it is given. A transparent outer box fills that
 * space and forwards taps to onClick with no ripple. An inner box shrinks to fit the text and
 * paints it on a filled, bordered panel with rounded corners.
 */
package app.translation.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ImageToastContent(onClick: () -> Unit, text: String) {
    // Padding comes before clickable, so taps inside the 32dp side strips are not handled. Only
    // the inner padded area calls onClick.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent, RoundedCornerShape(8.dp))
            .padding(horizontal = 32.dp)
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = { onClick() }
            ),
        contentAlignment = Alignment.Center

    ) {
        // wrapContentSize keeps the panel as small as the text plus 10dp/8dp padding. The border
        // is drawn after the background so it sits on top, and padding comes last so the text is
        // inset inside the border.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .background(Color(0xFFFEF7E9), RoundedCornerShape(8.dp))
                .border(BorderStroke(1.dp, Color(0xFFF7AB20)), RoundedCornerShape(8.dp))
                .padding(horizontal = 10.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // TextAlign.Start only has a visible effect when the message wraps onto several lines
            // inside the panel.
            Text(
                text = text,
                color = Color(0xFFAC660C),
                style = TextStyle(
                    color = Color(0xFFAC660C),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    lineHeight = 20.sp,
                    textAlign = TextAlign.Start
                )
            )
        }
    }
}
