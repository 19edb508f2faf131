/*
 * Composes the full-width toolbar and wires its two actions to the view model: back calls
 * navigateBack, and delete calls resetFavourite.
 */
package app.ui.favourite

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.translation.ui.favourite.ToolBar
import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel

class FavouriteToolbarContent(
    val viewModel: HistoryViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Both click lambdas capture viewModel, so they always act on the instance this object was
        // built with.
        ToolBar(
            modifier = Modifier.fillMaxWidth(),
            onBackClick = { viewModel.navigateBack() },
            onDeleteClick = { viewModel.resetFavourite() },
        )
    }
}
