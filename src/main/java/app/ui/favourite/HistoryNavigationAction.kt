/*
 * Maps an integer code to exactly one view-model call: go back, clear favourites, clear history,
 * open history management, or set the delete state to false.
 */
package app.ui.favourite

import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel

class HistoryNavigationAction(
    val viewModel: HistoryViewModel,
    val action: Int,
) : () -> Unit {
    override fun invoke() {
        // Several codes share a call. Codes 0 and 2 navigate back, 3 and 6 reset history, and 5,
        // along with every code outside 0..6, sets the delete state to false.
        when (action) {
            0 -> viewModel.navigateBack()
            1 -> viewModel.resetFavourite()
            2 -> viewModel.navigateBack()
            3 -> viewModel.resetHistory()
            4 -> viewModel.navigateToManageHistory()
            5 -> viewModel.setHistoryDeleteState(false)
            6 -> viewModel.resetHistory()
            else -> viewModel.setHistoryDeleteState(false)
        }
    }
}
