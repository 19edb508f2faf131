/*
 * Emits null on the view model's undetectedLanguageEvents, carrying no message.
 */
package app.velvavio.coroutines

import com.galsavik.translation.ui.velvavio.viewmodel.VelvaVioViewModel

suspend fun VelvaVioViewModel.setUndetectedException() {
    undetectedLanguageEvents.emit(null)
}
