/*
 * Chooses which delete-history composable to show and forwards the same view model, option, range
 * and dismiss callback to whichever one is picked.
 */
package app.history.compose

import androidx.compose.runtime.Composable
import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel
import com.galsavik.translation.ui.managehistory.DeleteHistoryBottomSheet
import com.galsavik.translation.ui.managehistory.DeleteHistoryBottomSheetContent
import com.galsavik.translation.ui.managehistory.model.DeleteHistoryOption
import kotlin.Pair

class DeleteHistorySheetLambda(
    private val viewModel: HistoryViewModel,
    private val option: DeleteHistoryOption,
    private val range: Pair<*, *>,
    private val onDismiss: () -> Unit,
    private val changedFlags: Int,
    private val bitmask: Int,
    private val mode: Int
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Mode 0 selects the full bottom sheet. Any other value falls back to the bare sheet
        // content instead of failing.
        when (mode) {
            0 -> DeleteHistoryBottomSheet(viewModel, option, range, onDismiss)
            else -> DeleteHistoryBottomSheetContent(viewModel, option, range, onDismiss)
        }
    }
}
