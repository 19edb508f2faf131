/*
 * Draws SystemUiControllerKt.a_2 over the given color with compositeOver. The given color shows
 * through only where a_2 is translucent.
 */
package app.systemui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import com.google.accompanist.systemuicontroller.SystemUiControllerKt

object SystemBarColorBlender : Function1<Color, Color> {
    override operator fun invoke(overlay: Color): Color {
        return SystemUiControllerKt.a_2.compositeOver(overlay)
    }
}
