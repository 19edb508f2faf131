/*
 * Stores a swap button's modifier, enabled flag, color and click handler, and on invocation inside
 * composition forwards them unchanged to the SwapMeButton helper.
 */
package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.galsavik.translation.ui.translate.helper.SwapMeButton

class SwapMeButtonLambda(
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val color: Color,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        SwapMeButton(modifier, enabled, color, onClick)
    }
}
