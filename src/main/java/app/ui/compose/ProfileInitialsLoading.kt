/*
 * Fits the loading slot of Coil's SubcomposeAsyncImage and shows the initials of name in a
 * ProfileCircleText while the image loads, built the same way as ProfileInitialsError's circle.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.galsavik.translation.ui.common.view.ProfileCircleText
import com.galsavik.translation.util.HelperClass

internal class ProfileInitialsLoading(
    private val name: String,
    private val backgroundColor: Color,
    private val circleSize: Int,
    private val textColor: Color,
    private val textSize: TextUnit,
) {
    @Composable
    operator fun invoke(scope: SubcomposeAsyncImageScope, loading: AsyncImagePainter.State.Loading) {
        // The scope and loading state are ignored, and the initials come from HelperClass's
        // getNameInitials extension on name.
        ProfileCircleText(
            backgroundColor = backgroundColor,
            circleSize = circleSize,
            textColor = textColor,
            text = with(HelperClass) { name.getNameInitials() },
            textSize = textSize
        )
    }
}
