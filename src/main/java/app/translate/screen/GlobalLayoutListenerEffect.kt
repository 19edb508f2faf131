/*
 * Registers a LayoutChangeListener on the given ViewTreeObserver when the Compose effect starts
 * and removes that same listener when the effect is disposed.
 */
package app.translate.screen

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class GlobalLayoutListenerEffect(
        private val observer: ViewTreeObserver,
        private val view: View,
        private val showInitialContent: MutableState<Boolean>,
            ) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        // One listener instance is kept so onDispose removes the exact object that was added; the
        // constant 1 is passed through unchanged.
        val listener = LayoutChangeListener(view, showInitialContent, 1)
        observer.addOnGlobalLayoutListener(listener)
        // Return a disposable effect to remove listener
        return disposableEffectScope.onDispose {
            observer.removeOnGlobalLayoutListener(listener)
        }
    }
}
