/*
 * Immutable menu entry pairing a label and drawable resource with a click action.
 */
package com.galsavik.translation.ui.helper

import androidx.annotation.DrawableRes

data class MenuItem(val label: String,
                    @DrawableRes val icon: Int,
                    val onClick: () -> Unit
)
