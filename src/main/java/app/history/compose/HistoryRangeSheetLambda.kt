/*
 * Picks one of three date-range pickers by mode and passes each the same dismiss and confirm
 * callbacks, so callers see one confirm signature whatever the presentation.
 */
package app.history.compose

import androidx.compose.runtime.Composable
import com.galsavik.translation.ui.managehistory.CustomRangeDialog
import com.galsavik.translation.ui.managehistory.HistoryRangeBottomSheet
import com.galsavik.translation.ui.managehistory.HistoryRangeBottomSheetContent
import org.threeten.bp.LocalDate

class HistoryRangeSheetLambda(
    private val onDismiss: () -> Unit,
    private val onConfirm: (LocalDate, LocalDate) -> Unit,
    private val changedFlags: Int,
    private val mode: Int
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // 0 gives the dialog, 1 the bottom sheet, and any other value the bare sheet content.
        when (mode) {
            0 -> CustomRangeDialog(onDismiss, onConfirm)
            1 -> HistoryRangeBottomSheet(onDismiss, onConfirm)
            else -> HistoryRangeBottomSheetContent(onDismiss, onConfirm)
        }
    }
}
