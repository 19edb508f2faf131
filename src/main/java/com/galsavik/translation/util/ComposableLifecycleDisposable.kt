/*
 * Ends a lifecycle-observing effect by calling onDispose first and only then removing the
 * observer, so it is still registered while onDispose runs.
 */
package com.galsavik.translation.util

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class ComposableLifecycleDisposable(
    private val onDispose: (Unit) -> Unit,
    private val owner: LifecycleOwner,
    private val lifecycleEventObserver: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        onDispose(Unit)
        owner.lifecycle.removeObserver(lifecycleEventObserver)
    }
}
