/*
 * Reports foreground and background changes of the current lifecycle owner by registering an
 * AppLifecycleObserver while this composable is in composition, then removing it through
 * AppLifecycleDisposable when it leaves.
 */
package com.galsavik.translation.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner

@Composable
fun AppLifecycleAware(
    onEnterForeground: () -> Unit,
    onEnterBackground: () -> Unit,
    onDestroy: () -> Unit,
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val isInForeground = remember { mutableStateOf(false) }
    // The key is the remembered state holder, not its value, so the observer flipping the flag
    // does not restart the effect.
    DisposableEffect(
        key1 = lifecycle,
        key2 = isInForeground
    ) {
        val observer = AppLifecycleObserver(
            state = isInForeground,
            onEnterForeground = onEnterForeground,
            onEnterBackground = onEnterBackground,
            onDestroy = onDestroy
        )
        lifecycle.addObserver(observer)
        AppLifecycleDisposable(lifecycle, observer)
    }
}
