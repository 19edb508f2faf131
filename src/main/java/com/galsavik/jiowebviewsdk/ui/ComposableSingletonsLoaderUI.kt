/*
 * Exposes the loader preview composable as one shared lambda value.
 */
package com.galsavik.jiowebviewsdk.ui

import androidx.compose.runtime.Composable
import app.compose.lambdas.LoaderPreviewLambda

object ComposableSingletonsLoaderUI {
  internal val lambda1: @Composable () -> Unit = LoaderPreviewLambda
}
