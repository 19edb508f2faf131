/*
 * Routes a callback value by actionId. Id 0 disposes the view model, and id 1 launches
 * SummaryNavigateBack in the view model's scope. Any other id stores the value as an error message
 * with loading cleared.
 */
package app.ui.lambda

import androidx.lifecycle.viewModelScope

import com.galsavik.translation.ui.velvavio.viewmodel.SummaryResultViewModel

import app.velvavio.coroutines.SummaryNavigateBack

import kotlinx.coroutines.launch

class SummaryViewModelCallback(private val viewModel: SummaryResultViewModel, private val actionId: Int) :
    Function1<Any?, Unit> {
    private fun invoke(unit: Unit) {
        when (actionId) {
            0 -> viewModel.onDispose()
            else -> viewModel.viewModelScope.launch {
                SummaryNavigateBack(viewModel)
            }
        }
    }

    public override fun invoke(value: Any?) {
        when (actionId) {
            // Ids 0 and 1 expect Unit and other ids expect a String; a value of any other type
            // throws on the cast.
            0, 1 -> invoke((value as Unit))
            else -> {
                viewModel.mutableUiState.value = viewModel.uiState.value.copy(
                    isLoading = false, errorMessage = (value as String)
                )
            }
        }
    }
}
