/*
 * Emits null on unsupportedLanguageEvents, so no language name is carried.
 */
package app.velvavio.coroutines

import com.galsavik.translation.ui.velvavio.viewmodel.VelvaVioViewModel

suspend fun VelvaVioViewModel.clearLanguageEvents() {
    unsupportedLanguageEvents.emit(null)
}
