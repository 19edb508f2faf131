/*
 * Composable that shows a toolbar title as full-width text in purpleDark, at 16sp with a 24sp line
 * height.
 */
package app.history.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.galsavik.translation.theme.purpleDark

@Composable
fun ToolBarTitle(title: String) {
    // Weight 700 equals FontWeight.Bold, and fillMaxWidth makes the text span the whole available
    // width.
    Text(
        text = title,
        modifier = Modifier.fillMaxWidth(),
        style = TextStyle(
            color = purpleDark,
            fontSize = 16.sp,
            fontWeight = FontWeight(700),
            lineHeight = 24.sp
        )
    )
}
