/*
 * Emits false on showProErrorSummarizationEvents, the summarization counterpart of
 * clearProErrorState.
 */
package app.velvavio.coroutines

import com.galsavik.translation.ui.velvavio.viewmodel.VelvaVioViewModel

suspend fun VelvaVioViewModel.clearProErrorSummarizationState() {
    showProErrorSummarizationEvents.emit(false)
}
