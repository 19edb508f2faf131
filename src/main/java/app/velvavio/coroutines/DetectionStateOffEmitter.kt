/*
 * Emits false on noTextDetectedEvents, the opposite of the true that handleDetectedImageText emits
 * there.
 */
package app.velvavio.coroutines

import com.galsavik.translation.ui.velvavio.viewmodel.VelvaVioViewModel

suspend fun noTextDetectedState(viewModel: VelvaVioViewModel) {
    viewModel.noTextDetectedEvents.emit(false)
}
