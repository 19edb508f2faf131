/*
 * Fixes every RoundCheckbox argument at construction and forwards them unchanged when invoked
 * inside composition. Since checked is a val, showing a new state needs a new instance.
 */
package ui.compose.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.galsavik.translation.ui.chat.helper.RoundCheckbox

class RoundCheckboxContent(
    private val checked: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
    private val modifier: Modifier,
    private val size: Dp,
    private val checkedColor: Color,
    private val uncheckedColor: Color,
    private val borderWidth: Dp,
    private val padding: Dp
) {

    @Composable
    operator fun invoke() {
        // Arguments are positional, so the constructor's parameter order must stay aligned with
        // RoundCheckbox's.
        RoundCheckbox(
            checked, onCheckedChange, modifier, size, checkedColor, uncheckedColor, borderWidth, padding
        )
    }
}
