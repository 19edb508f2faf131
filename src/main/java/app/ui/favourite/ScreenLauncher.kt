/*
 * Chooses which screen to compose from a fixed index and hands each one the same HistoryViewModel:
 * 0 shows favourites and 1 shows history.
 */
package app.ui.favourite

import androidx.compose.runtime.Composable
import com.galsavik.translation.ui.favourite.FavouriteScreen
import com.galsavik.translation.ui.history.HistoryScreen
import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel
import com.galsavik.translation.ui.managehistory.ManageHistoryScreen

internal class ScreenLauncher(
    private val viewModel: HistoryViewModel,
    private val screenIndex: Int,
) {
    @Composable
    operator fun invoke() {
        // Every other index, including negative ones, falls through to ManageHistoryScreen.
        when (screenIndex) {
            0 -> FavouriteScreen(viewModel = viewModel)
            1 -> HistoryScreen(viewModel = viewModel)
            else -> ManageHistoryScreen(viewModel = viewModel)
        }
    }
}
