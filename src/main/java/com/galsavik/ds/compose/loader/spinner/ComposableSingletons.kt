/*
 * Holds a composable lambda that shows a medium, normal spinner with "Title" below it.
 */
package com.galsavik.ds.compose.loader.spinner

import androidx.compose.runtime.Composable

/**
 * Preview of JDSSpinner
 */
internal val spinnerPreviewContent = @Composable {
    JDSSpinner(appearance = SpinnerAppearance.NORMAL, size = SpinnerSize.MEDIUM, label = "Title", labelPosition = SpinnerLabelPosition.BOTTOM)
}
