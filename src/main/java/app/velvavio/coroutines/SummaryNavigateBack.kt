/*
 * Asks the summary view model's navigator to go back one step.
 */
package app.velvavio.coroutines

import com.galsavik.translation.ui.velvavio.viewmodel.SummaryResultViewModel

suspend fun navigateBackFromSummary(viewModel: SummaryResultViewModel) {
    viewModel.appNavigator.navigateBack()
}
