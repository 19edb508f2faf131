/*
 * Captures the modifier, drawable resource id, size and enabled flag at construction and passes
 * them unchanged to MiddleImageView on each invocation.
 */
package onboarding.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galsavik.translation.ui.onboarding.MiddleImageView

internal class MiddleImageViewLambda(
    private val modifier: Modifier,
    private val resId: Int,
    private val size: Int,
    private val enabled: Boolean
) {
    @Composable
    operator fun invoke() {
        MiddleImageView(modifier, resId, size, enabled)
    }
}
