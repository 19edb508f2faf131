/*
 * Publishes a finished summary: one assignment sets result to text and clears isLoading, keeping
 * the other uiState fields.
 */
package app.velvavio.coroutines

import com.galsavik.translation.ui.velvavio.viewmodel.SummaryResultViewModel

suspend fun updateSummaryText(text: String, viewModel: SummaryResultViewModel) {
    viewModel._uiState.value =
        (viewModel.uiState.value).copy(isLoading = false, result = text)
}
