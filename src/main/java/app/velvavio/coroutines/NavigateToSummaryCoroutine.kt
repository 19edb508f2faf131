/*
 * Cancels any running summarizeJob, which does nothing when it is null, then navigates to a new
 * SummaryResult destination.
 */
package app.velvavio.coroutines

import com.galsavik.translation.navigation_utils.Destination
import com.galsavik.translation.ui.velvavio.viewmodel.VelvaVioViewModel

suspend fun navigateToSummary(viewModel: VelvaVioViewModel) {
    viewModel.summarizeJob?.cancel()
    viewModel.appNavigator.navigateTo(Destination.SummaryResult())
}
