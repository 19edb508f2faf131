/*
 * Picks which toolbar to render from screenKind and passes it the same modifier, title and back
 * callback.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.translation.ui.common.view.HeaderToolBar
import com.galsavik.translation.ui.common.view.ToolBar

internal class ToolBarLambda(
    private val screenKind: Int,
    private val modifier: Modifier,
    private val title: String,
    private val onBackClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Only 0 gives HeaderToolBar, and any other value, negatives included, gives ToolBar.
        when (screenKind) {
            0 -> HeaderToolBar(modifier = modifier, title = title, onBackClick = onBackClick)
            else -> ToolBar(modifier = modifier, title = title, onBackClick = onBackClick)
        }
    }
}
