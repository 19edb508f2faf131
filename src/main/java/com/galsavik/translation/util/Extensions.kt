/*
 * Helpers for Compose, WebView, coroutines and Context. clickableSingle wraps clickable with a
 * ripple and a remembered interaction source, config resets and sets up a WebView, debounce hands
 * out lambdas that all share one top-level job as their gate, and getActivity and
 * launchAppSettings work from any Context.
 */
package com.galsavik.translation.util

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.Role
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun Modifier.clickableSingle(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "clickable"
        properties["enabled"] = enabled
        properties["onClickLabel"] = onClickLabel
        properties["role"] = role
        properties["onClick"] = onClick
    },
    factory = {
        Modifier.clickable(
            enabled = enabled,
            onClickLabel = onClickLabel,
            onClick = {
                onClick()
            },
            role = role,
            indication = ripple(),
            interactionSource = remember {
                MutableInteractionSource()
            }
        )
    }
)


fun WebView.config(
    client: WebViewClient
) = with(this) {
    // Cache (disk files included), form data and history are wiped before the settings apply, and
    // with LOAD_NO_CACHE pages come from the network each time, so call this before loading a URL.
    clearCache(true)
    clearFormData()
    clearHistory()
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    settings.pluginState = WebSettings.PluginState.ON
    settings.allowContentAccess = false
    settings.allowFileAccess = false
    settings.mediaPlaybackRequiresUserGesture = false
    settings.setSupportMultipleWindows(true)
    webViewClient = client
    settings.cacheMode = WebSettings.LOAD_NO_CACHE
}

/**
 * One job for every debounced lambda in the process: while any of them is running or waiting,
 * calls to all the others are ignored too.
 */
var debounceJob: Job? = null
fun <T> debounce(
    delayMillis: Long = 1000L,
    scope: CoroutineScope,
    action: (T) -> Unit
): (T) -> Unit {
    // Runs the first call and ignores further calls until the delay has passed
    return { param: T ->
        if (debounceJob == null) {
            debounceJob = scope.launch {
                // Clearing after the delay reopens the gate, also when the scope is cancelled
                // first (a screen that navigates away ends its own scope).
                try {
                    // Example with the default 1000 ms: a call at 0 ms runs the action, one at 400
                    // ms is dropped, and one at 1200 ms runs again; if the action throws, finally
                    // still clears the job.
                    action(param)
                    delay(delayMillis)
                } finally {
                    debounceJob = null
                }
            }
        }
    }
}

/**
 * ComponentActivity is checked before ContextWrapper because an activity is itself a wrapper; a
 * chain ending in a context that is neither gives null.
 */
fun Context.getActivity(): ComponentActivity? = when(this){
    is ComponentActivity -> this
    is ContextWrapper -> this.baseContext.getActivity()
    else -> null
}

fun Context.launchAppSettings() {
    val intent = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", this.packageName, null),
    )
    // NEW_TASK lets this start from a context that is not an activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    this.startActivity(intent)
}
