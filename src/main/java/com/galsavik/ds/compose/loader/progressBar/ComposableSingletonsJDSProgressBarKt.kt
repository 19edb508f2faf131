/*
 * Holds one composable lambda that draws a half-full JDSProgressBar in the Warning state with a
 * stretched label.
 */
package com.galsavik.ds.compose.loader.progressBar

import androidx.compose.runtime.Composable
import com.galsavik.ds.compose.inputField.ComponentState

object ComposableSingletonsJDSProgressBarKt {
  /**
   * The label text comes from 0.5F.toString(), so it reads "0.5".
   */
  internal val lambda1: @Composable () -> Unit = {
      JDSProgressBar(
        label = 0.5F.toString(),
        value = 0.5F,
        labelPosition = LabelPosition.STRETCH,
        valueLabel = "Downloading...",
        state = ComponentState.Warning,
      )
    }
}
