/*
 * Emits null on detectedLanguageEvents in place of a detected-language value.
 */
package app.velvavio.coroutines

import com.galsavik.translation.ui.velvavio.viewmodel.VelvaVioViewModel

suspend fun VelvaVioViewModel.clearDetectedTextResult() {
    detectedLanguageEvents.emit(null)
}
