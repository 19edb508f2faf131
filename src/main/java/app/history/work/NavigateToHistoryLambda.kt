/*
 * Sends the app navigator to a newly built manage-history destination when invoke runs, and
 * returns nothing.
 */
package app.history.work

import com.galsavik.translation.navigation_utils.Destination
import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel

// Navigates to the manage-history screen.
class NavigateToHistoryLambda(private val viewModel: HistoryViewModel) {
    suspend fun invoke() {
        viewModel.appNavigator.navigateTo(Destination.ManageHistoryScreen())
    }
}
