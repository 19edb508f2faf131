/*
 * Turns a view model and a kind code into a no-argument action. Kind 0 hides the card, 1 closes
 * the delete sheet, and any other value deletes a call log and then closes the sheet.
 */
package app.ui.recentcalls

import com.galsavik.translation.ui.recentcalls.viewmodel.RecentCallsViewModel

internal class RecentCallsActionLambda(
    val viewModel: RecentCallsViewModel,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        perform()
    }

    private fun perform() {
        when (kind) {
            0 -> {
                viewModel.onHideCard()
            }

            1 -> {
                viewModel.hideDeleteCallLogBottomSheet()
            }

            else -> {
                // The id is read when the action runs rather than when it is built, so the latest
                // stored value is deleted.
                val deleteCallLogId = viewModel.deleteCallLogId.value
                viewModel.deleteCallLog(deleteCallLogId)
                viewModel.hideDeleteCallLogBottomSheet()
            }
        }
    }
}
