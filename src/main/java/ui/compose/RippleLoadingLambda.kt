/*
 * Wraps a RippleLoadingAnimation call with a fixed color and dp value as an invokable composable.
 */
package ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.galsavik.translation.ui.call.helper.RippleLoadingAnimation

class RippleLoadingLambda(val color: Color, val dp: Int) {
    @Composable
    operator fun invoke() {
        RippleLoadingAnimation(color, dp)
    }
}
