package com.galsavik.translation.ui.helper

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.galsavik.translation.ui.call.pulsarBuilder
import ui.helper.lambdas.PulsarCanvasDrawer

@Composable
fun MultiplePulsarEffect(
    modifier: Modifier = Modifier,
    count: Int = 2,
    size: Float = 25f,
    color: Color = MaterialTheme.colorScheme.primary,
    content: @Composable (Modifier) -> Unit = {}
) {
    // Holds the measured size of the content, starting at zero until its first layout. Each pulsar
    // is rebuilt from this width on recomposition, so the rings follow the content's real size.
    val imageSize = remember {
        mutableStateOf(IntSize(0,0))
    }
    // Create multiple pulsars for the animation effect.
    // The last parameter is the delay, which staggers the animation start times
    // of each pulsar to create the layered effect.
    val pulsar = List(count) { pulsarBuilder(size, imageSize.value.width,   500 * it) }
    // Centering keeps the rings and the content on a shared centre point. With count 2 the second
    // pulsar starts 500 after the first.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Canvas(modifier = Modifier) {
            // This scope provides access to DrawScope methods like drawCircle.
            // It calls the PulsarCanvasDrawer to handle the main drawing logic for the pulse effect.
            PulsarCanvasDrawer(pulsar, alphaAnimations = count, color = color)()
        }
        // Display the content (e.g., an Image) in the center of the Box.
        content(
            Modifier
                .padding(2 * size.dp)
                .onGloballyPositioned {
                // Writing the measured size back into state triggers a recomposition that rebuilds
                // the pulsars with the new width.
                imageSize.value = it.size
            }
        )
    }
}
