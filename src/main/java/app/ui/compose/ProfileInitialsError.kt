/*
 * Fits the error slot of Coil's SubcomposeAsyncImage: when the image fails, it shows the initials
 * of name in a ProfileCircleText instead.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.galsavik.translation.ui.common.view.ProfileCircleText
import com.galsavik.translation.util.HelperClass

internal class ProfileInitialsError(
    private val name: String,
    private val backgroundColor: Color,
    private val circleSize: Int,
    private val textColor: Color,
    private val textSize: TextUnit,
) {
    @Composable
    operator fun invoke(scope: SubcomposeAsyncImageScope, error: AsyncImagePainter.State.Error) {
        // Both slot arguments are ignored. No style is passed, so the default style of
        // ProfileCircleText applies, and the initials are recomputed from name on each
        // composition.
        ProfileCircleText(
            backgroundColor = backgroundColor,
            circleSize = circleSize,
            textColor = textColor,
            text = with(HelperClass) { name.getNameInitials() },
            textSize = textSize
        )
    }
}
