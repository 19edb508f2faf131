/*
 * Holds the arguments for a circular progress bar and replays them into CircularProgressBar when
 * invoked, so the call can be passed around and made later inside composition.
 */
package ui.helper.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.translation.ui.helper.CircularProgressBar

class CircularProgressBarLambda(
    private val modifier: Modifier,
    private val progressSize: Int,
    private val strokeWidth: Int,
    private val steps: List<Float>,
    private val value: Int,
    private val indeterminate: Boolean
) {

    @Composable
    operator fun invoke() {
        // Each stored value is forwarded as given, so changing any of them means building a new
        // instance.
        CircularProgressBar(
            modifier = modifier,
            progressSize = progressSize,
            strokeWidth = strokeWidth,
            steps = steps,
            value = value,
            indeterminate = indeterminate
        )
    }
}
