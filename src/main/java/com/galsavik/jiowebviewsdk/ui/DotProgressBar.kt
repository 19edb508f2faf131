/*
 * Shows a dot progress bar by inflating a view binding inside Compose through AndroidViewBinding.
 */
package com.galsavik.jiowebviewsdk.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.compose.lambdas.DotProgressBarBindingInflater

@Composable
fun DotProgressBar() {
    AndroidViewBinding(DotProgressBarBindingInflater)
}
