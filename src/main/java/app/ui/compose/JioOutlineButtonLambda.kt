/*
 * Holds the arguments for one JioOutlineButton and emits that button when invoked, so it can be
 * handed around as a composable object.
 */
package app.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.galsavik.translation.ui.common.view.JioOutlineButton

internal class JioOutlineButtonLambda(
    private val modifier: Modifier,
    private val contentPadding: PaddingValues,
    private val onClick: (() -> Unit),
    private val text: String,
    private val iconRes: Int,
    private val fontSize: Int,
    private val textColor: Color,
    private val enabled: Boolean,
) {
    @Composable
    operator fun invoke() {
        // contentPadding goes to the values parameter and textColor to color, and every other
        // field maps to a parameter of the same name.
        JioOutlineButton(modifier = modifier, values = contentPadding, onClick = onClick, text = text, iconRes = iconRes, fontSize = fontSize, color = textColor, enabled = enabled)
    }
}
