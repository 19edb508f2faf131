package app.translation.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Registers a lifecycle observer on [lifecycleOwner] that forwards events to [onEvent],
 * and removes it again when the effect is disposed.
 */
fun composableLifecycleEffect(
    lifecycleOwner: LifecycleOwner,
    onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit,
    onDisposed: (LifecycleOwner) -> Unit
): DisposableEffectScope.() -> DisposableEffectResult = {
    val observer = LifecycleEventObserver { source, event -> onEvent(source, event) }
    lifecycleOwner.lifecycle.addObserver(observer)
    onDispose {
        // The disposal callback runs while the observer is still registered, so it fires before
        // events stop being forwarded.
        onDisposed(lifecycleOwner)
        // Removing the observer keeps the lifecycle from holding on to this effect after disposal.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
