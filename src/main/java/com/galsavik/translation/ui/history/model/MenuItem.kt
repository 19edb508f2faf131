package com.galsavik.translation.ui.history.model

import androidx.annotation.DrawableRes

/** One entry of the history screen's overflow menu: its label, leading icon and action. */
data class MenuItem(
    val text: String,
    @DrawableRes val icon: Int,
    val onClick: () -> Unit
)
