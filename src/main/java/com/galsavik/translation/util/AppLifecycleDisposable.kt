/*
 * Removes the observer when the effect leaves composition or its keys change, so no callbacks
 * outlive it.
 */
package com.galsavik.translation.util

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle

internal class AppLifecycleDisposable(
    private val lifecycle: Lifecycle,
    private val observer: AppLifecycleObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
