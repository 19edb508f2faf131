/*
 * Draws the content of an outline button as a centered row holding a bold single-line label and,
 * optionally, a trailing icon. The selection flag drives both colors: the label takes the caller's
 * selectedColor and the icon takes pink60 when selected, and both fall back to lightGray
 * otherwise.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.translation.theme.lightGray
import com.galsavik.translation.theme.pink60

internal class JioOutlineButtonContent(
    private val modifier: Modifier,
    private val fontSize: Int,
    private val isSelected: Boolean,
    private val selectedColor: Color,
    private val label: String,
    private val iconRes: Int,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Row(modifier = modifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            // weight(1f, fill = false) lets the label shrink so the icon keeps its room, cutting a
            // long label with an ellipsis on one line, while a short label keeps its natural width
            // instead of stretching.
            Text(
                text = label,
                modifier = Modifier.weight(1f, fill = false),
                style = TextStyle(
                    color = if (isSelected) selectedColor else lightGray,
                    fontSize = fontSize.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    lineHeight = 24.sp
                ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                softWrap = false
            )
            // -1 means the button has no trailing icon
            if (iconRes != -1) {
                // The icon is decorative only, so it has no content description, and the 4dp start
                // padding separates it from the label.
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 4.dp),
                    tint = if (isSelected) pink60 else lightGray
                )
            }
        }
    }
}
