/*
 * Emits true on the view model's showProErrorSummarizationEvents flow and suspends until emit
 * returns.
 */
package app.velvavio.coroutines

import com.galsavik.translation.ui.velvavio.viewmodel.VelvaVioViewModel

suspend fun emitLoadingFlag(viewModel: VelvaVioViewModel) {
    viewModel.showProErrorSummarizationEvents.emit(true)
}
