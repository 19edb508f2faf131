/*
 * Builds the callback for a DisposableEffect that keeps keyboardState in sync. It registers a
 * KeyboardLayoutListener for the view's global layout events and removes that listener when the
 * effect is disposed.
 */
package app.translation.ui

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.translate.screen.KeyboardLayoutListener

fun KeyboardStateEffect(view: View, keyboardState: MutableState<Boolean>) = object : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // The listener is kept in a local so the same instance can be passed to
        // removeOnGlobalLayoutListener.
        val listener = KeyboardLayoutListener(view, keyboardState, 2)
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // Detach the layout listener once the effect leaves the composition
        return scope.onDispose { view.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
    }
}
