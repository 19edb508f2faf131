/*
 * Bundles the inputs for a ProfileCircleText and emits it when invoked, passing every field
 * through unchanged.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import com.galsavik.translation.ui.common.view.ProfileCircleText

internal class ProfileCircleTextLambda(
    private val backgroundColor: Color,
    private val circleSize: Int,
    private val textColor: Color,
    private val textStyle: TextStyle,
    private val text: String,
    private val textSize: TextUnit,
) {
    @Composable
    operator fun invoke() {
        // textStyle goes to the style parameter, and the rest map by identical names.
        ProfileCircleText(backgroundColor = backgroundColor, circleSize = circleSize, textColor = textColor, style = textStyle, text = text, textSize = textSize)
    }
}
