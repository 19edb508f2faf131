package app.history.work

import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel

// Navigates back from the history screen.
class NavigateBackLambda(private val viewModel: HistoryViewModel) {
    suspend fun invoke() {
        // Back navigation is handled by the view model's navigator.
        viewModel.appNavigator.navigateBack()
    }
}
