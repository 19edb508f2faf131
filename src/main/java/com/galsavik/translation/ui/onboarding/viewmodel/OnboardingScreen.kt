/*
 * One onboarding page: localized title and description, a drawable resource id, a flag for the
 * final page and an image height that defaults to 290.
 */
package com.galsavik.translation.ui.onboarding.viewmodel

import androidx.annotation.DrawableRes

data class OnboardingScreen(
    val title: String,
    val description: String,
    @param:DrawableRes val imageResId: Int,
    val isLastScreen: Boolean = false,
    val imageHeight: Int = 290
)
