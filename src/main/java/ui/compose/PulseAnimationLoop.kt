package ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

class PulseAnimationLoop(val duration: Int, val index: Int, val animatable: Animatable<Float, AnimationVector1D>) {
  suspend fun animate() {
    // Each pulse starts a third of the duration later than the one before it
    val delayTime = (duration / 3L) * (index + 1)
    delay(delayTime)
    // Never returns normally; the infinite repeat restarts from the start value every cycle until
    // the coroutine is cancelled.
    animatable.animateTo(1f, infiniteRepeatable(tween(duration, easing = LinearEasing), RepeatMode.Restart))
  }
}
