package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * Content of a color button: optional leading content, a [Text] label
 * and optional trailing content
 *
 * @param leadingIcon a [Function] with an implicit [RowScope] (or null)
 * @param text the label displayed by the button
 * @param textSize the size (in sp) of the button label
 * @param trailingIcon a [Function] with an implicit [RowScope] (or null)
 */
internal class ColorButtonContent(
    private val leadingIcon: (@Composable (RowScope.() -> Unit))?,
    private val text: String,
    private val textSize: Int,
    private val trailingIcon: (@Composable (RowScope.() -> Unit))?,
) {

    /**
     * Order is leading content, label, trailing content; a null slot emits nothing.
     */
    @Composable
    fun RowScope.Content() {
        // Both slots run in this RowScope, so they lay out as row items beside the label.
        leadingIcon?.invoke(this)

        // White, bold, centered label at 24sp line height; a textSize over 24 makes the text
        // taller than one line.
        Text(
            text = text,
            style = TextStyle(
                color = Color(0xFFFFFFFF),
                fontWeight = FontWeight(700),
                fontSize = textSize.sp,
                lineHeight = 24.sp,
                textAlign = TextAlign.Center,
            )
        )

        trailingIcon?.invoke(this)
    }
}
