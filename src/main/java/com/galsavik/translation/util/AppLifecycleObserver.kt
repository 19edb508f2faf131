/*
 * Turns lifecycle events into foreground and background callbacks, using the shared flag so each
 * fires only on a real change.
 */
package com.galsavik.translation.util

import androidx.compose.runtime.MutableState
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class AppLifecycleObserver(
    private val state: MutableState<Boolean>,
    private val onEnterForeground: () -> Unit,
    private val onEnterBackground: () -> Unit,
    private val onDestroy: () -> Unit,
) : DefaultLifecycleObserver {

    /**
     * Example: resume, pause, then resume again calls onEnterForeground once, since pause leaves
     * the flag true and only onStop clears it.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (!state.value) {
            state.value = true
            onEnterForeground()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (state.value) {
            state.value = false
            onEnterBackground()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onDestroy.invoke()
        super.onDestroy(owner)
    }
}
