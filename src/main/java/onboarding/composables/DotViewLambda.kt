/*
 * Wraps DotView as a callable composable, passing the visibility flag fixed at construction.
 */
package onboarding.composables

import androidx.compose.runtime.Composable

import com.galsavik.translation.ui.onboarding.DotView

internal class DotViewLambda(
    val visible: Boolean
) {
    @Composable
    operator fun invoke() {
        DotView(visible)
    }
}
