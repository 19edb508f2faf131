/*
 * Draws three stacked circles whose size and opacity follow three Animatable values, each driven
 * by its own PulseAnimationLoop coroutine. Because the circles share one center, each circle grows
 * and fades as its value rises.
 */
package com.galsavik.translation.ui.call.helper

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui.compose.PulseAnimationLoop

@Composable
fun RippleLoadingAnimation(
    color: Color = Color.Green,
    duration: Int = 2000
) {
    val numberOfCircles = 3
    // The remember calls run in the same order on every composition, so each circle keeps its own
    // Animatable across recompositions.
    val animatables = List(numberOfCircles) { remember { Animatable(0f) } }

    animatables.forEachIndexed { index, animatable ->
        LaunchedEffect(Unit) {
            // LaunchedEffect(Unit) starts this loop once when the composable enters composition
            // and cancels it when the composable leaves. The circle's index is passed as the
            // second argument.
            PulseAnimationLoop(duration, index * 1, animatable)
        }
    }

    Box(
        modifier = Modifier.
            fillMaxWidth().padding(top = 24.dp).wrapContentSize(Alignment.Center)
    ) {
        // Alpha falls as scale rises: at a value of 0.5, the 100dp circle draws at 50dp with half
        // opacity.
        animatables.forEachIndexed { index, animatable ->
            Box(
                modifier = Modifier
                    .scale(animatable.value)
                    .size(100.dp)
                    .clip(CircleShape)
                    .background(color.copy(alpha = 1 - animatable.value))
            )
        }
    }
}
