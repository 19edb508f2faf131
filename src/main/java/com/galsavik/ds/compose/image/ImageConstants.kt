/*
 * Holds default image settings: a square aspect ratio, fit scaling, centered focus, rounded
 * corners, and zero and empty placeholder values.
 */
package com.galsavik.ds.compose.image

import androidx.compose.ui.layout.ContentScale

object ImageConstants {
    // DEFAULT IMAGE PROPS VALUES

    val defaultAspectRatio : ImageRatio = ImageRatio.SQUARE
    val defaultContentScale : ContentScale = ContentScale.Fit
    val defaultImageFocus : ImageFocus = ImageFocus.CENTER
    const val defaultRoundedCorner = true
    const val defaultValue = 0.0f
    const val defaultText = ""
}
