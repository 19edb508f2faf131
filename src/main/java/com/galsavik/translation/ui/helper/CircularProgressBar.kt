/*
 * Draws a circular progress indicator whose color depends on how many items remain, with the
 * remaining count optionally shown as text in the center. CircularProgressBar works out the
 * remaining count and the percentage done, picks a color from a threshold list, and passes them to
 * CircularProgressDrawLambda, which the Canvas uses as its draw callback.
 */
package com.galsavik.translation.ui.helper

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.translation.theme.pink60
import com.galsavik.translation.theme.primaryColor
import com.galsavik.translation.theme.purpleDark
import com.galsavik.translation.theme.red
import ui.helper.lambdas.CircularProgressDrawLambda

val thresholdsText = listOf(
    ProgressThreshold(0, red),
    ProgressThreshold(1, primaryColor),
    ProgressThreshold(11, pink60)
)
// indexes: 0 - red, 1 - pink60
val thresholdsConverseImage = listOf(
    ProgressThreshold(0, red),
    ProgressThreshold(1, pink60)
)
@Composable
fun CircularProgressBar(
    modifier: Modifier = Modifier,
    progress: Int,
    total: Int,
    thresholds: List<ProgressThreshold>,
    size: Int = 20,
    showText: Boolean = true
) {
    val totalRemaining = total - progress
    val percentage = (progress.toFloat()/total)*100f
    // Picks the entry with the largest threshold not above the remaining count: with
    // thresholdsText, 15 remaining gives pink60, 5 gives primaryColor and 0 gives red, while a
    // negative count matches nothing and falls back to gray.
    val thresholdUsed = thresholds
        .filter { totalRemaining >= it.threshold }
        .maxByOrNull { it.threshold }
    val color = thresholdUsed?.color ?: Color.Gray
    Box(contentAlignment = Alignment.Center) {
        // Rebuilt only when one of these drawing inputs changes, so recompositions with equal
        // values reuse the same draw callback.
        val updateColor = remember(totalRemaining,size,color,percentage) {
            CircularProgressDrawLambda(
                index = totalRemaining,
                sizeDp = size,
                progress = percentage,
                color = color
            )
        }
        Canvas(modifier = Modifier.size(size.dp), onDraw = updateColor)
        if(showText) {
            Text(
                text = "$totalRemaining",
                color = if (totalRemaining <= 0) red else purpleDark,
                fontSize = 10.sp,
                fontWeight = FontWeight.W500
            )
        }
    }
}
