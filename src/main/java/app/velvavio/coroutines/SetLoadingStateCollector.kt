/*
 * Replaces the summary uiState with a copy that sets isLoading to true and keeps every other
 * field.
 */
package app.velvavio.coroutines

import com.galsavik.translation.ui.velvavio.viewmodel.SummaryResultViewModel

suspend fun setLoadingState(viewModel: SummaryResultViewModel) {
    viewModel._uiState.value =
        (viewModel.uiState.value).copy(isLoading = true)
}
