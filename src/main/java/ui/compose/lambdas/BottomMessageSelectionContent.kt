/*
 * Captures the arguments for BottomMessageSelection at construction, so the selection composable
 * can be rendered later just by invoking the object.
 */
package ui.compose.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.translation.ui.chat.helper.BottomMessageSelection

class BottomMessageSelectionContent(
    private val modifier: Modifier,
    private val index: Int,
    private val enabled: Boolean,
    private val onClick: () -> Unit
) {

    @Composable
    operator fun invoke() {
        BottomMessageSelection(modifier, index, enabled, onClick)
    }
}
