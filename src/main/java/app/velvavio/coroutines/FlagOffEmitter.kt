/*
 * Emits false on showProErrorEvents, turning that flag's latest event off.
 */
package app.velvavio.coroutines

import com.galsavik.translation.ui.velvavio.viewmodel.VelvaVioViewModel

suspend fun VelvaVioViewModel.clearProErrorState() {
    showProErrorEvents.emit(false)
}
