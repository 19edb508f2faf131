/*
 * Builds an animated shimmer brush: an infinite transition slides the end point of a three-stop
 * horizontal linear gradient from x = 0 to twice the given width, then restarts from 0.
 */
package com.galsavik.ds.compose.loader.skeleton

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.galsavik.ds.compose.transitions.JDSAnimation
import com.galsavik.ds.compose.transitions.JDSAnimationDuration

object JDSShimmerHelper {
  @Composable
  fun getBrush(width: Float): Brush {
    // Remembered across recompositions, so getBrush must run inside composition.
    val transition = rememberInfiniteTransition()
    val translateAnimation = transition.animateFloat(
      initialValue = 0F,
      targetValue = width * 2,
      animationSpec = infiniteRepeatable(
        animation = tween(durationMillis = JDSAnimationDuration.SLOW.value,
                easing = JDSAnimation.SLOW_EASE.value),
        repeatMode = RepeatMode.Restart,
      )
    )
    // Reading translateAnimation.value here recomposes the caller every frame; with width 100 the
    // end runs 0 to 200 while start stays at 0.
    return Brush.linearGradient(
      colors =
        listOf(
          Color(0xFFF5F5F5),
          Color(0xFFB5B5B5),
          Color(0xFFF5F5F5),
        ),
      start = Offset(x = 0F, y = 0F),
      end = Offset(x = translateAnimation.value, y = 0f),
    )
  }
}
