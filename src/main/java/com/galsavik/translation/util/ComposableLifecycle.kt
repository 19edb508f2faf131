package com.galsavik.translation.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun ComposableLifecycle(
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit,
    onDispose: (Unit) -> Unit
) {
    DisposableEffect(owner) {
        // The owner captured by the effect is passed, not the event source; they are the same
        // object here.
        val lifecycleEventObserver = LifecycleEventObserver { source, event ->
            onEvent(owner, event)
        }
        owner.lifecycle.addObserver(lifecycleEventObserver)
        // Disposal runs when the owner changes or the composable leaves, and removes the observer.
        ComposableLifecycleDisposable(onDispose, owner, lifecycleEventObserver)
    }
}

/**
 * Short form for screens that only react to going to the background and coming back: [onPause]
 * runs on ON_PAUSE, [onResume] on ON_RESUME, and nothing more on dispose.
 */
@Composable
fun ComposableLifecycle(onPause: () -> Unit, onResume: () -> Unit) {
    ComposableLifecycle(
        onEvent = { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> onPause()
                Lifecycle.Event.ON_RESUME -> onResume()
                else -> {}
            }
        },
        onDispose = {}
    )
}
