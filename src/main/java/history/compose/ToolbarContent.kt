/*
 * Builds the history toolbar at full width. It passes three navigation actions built on the view
 * model and one visibility toggle that writes to the caller's state.
 */
package history.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.favourite.HistoryNavigationAction
import com.galsavik.translation.ui.history.ToolBar
import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel
import common.VisibilityToggle

@Composable
fun ToolbarContent(viewModel: HistoryViewModel, uiState: MutableState<Boolean>) {
    // remember creates the toggle only once, so every recomposition gives ToolBar the same
    // instance.
    ToolBar(
        Modifier.fillMaxWidth(),
        HistoryNavigationAction(viewModel, 2),
        HistoryNavigationAction(viewModel, 3),
        HistoryNavigationAction(viewModel, 4),
        remember { VisibilityToggle(uiState, 23) }
    )
}
