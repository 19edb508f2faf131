/*
 * Gives each named easing a cubic Bézier curve, so animations can share the same timing shape
 * through the entry's value.
 */
package com.galsavik.ds.compose.transitions

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing

public enum class JDSAnimation(public val value: Easing) {

    SLOW_EASE(CubicBezierEasing(0.35f, 0f, 0.5f, 1f)),

    QUICK_EASE(CubicBezierEasing(0.35f, 0f, 0.25f, 1f)),

    /**
     * A second y of 1.3 lets progress overshoot past the end before it settles back to 1.
     */
    JOYFUL_EASE(CubicBezierEasing(0.35f, 1.3f, 0.3f, 1f)),

    ENTRANCE_EASE(CubicBezierEasing(0.0f, 0.0f, 0.1f, 1f)),

    EXIT_EASE(CubicBezierEasing(0.35f, 0.0f, 0.8f, 1f)),

    JOYFUL_ENTRANCE_EASE(CubicBezierEasing(0.15f, 1.3f, 0.3f, 1f)),

    JOYFUL_EXIT_EASE(CubicBezierEasing(0.7f, -0.1f, 0.6f, 0.1f))
}
