/*
 * Computes a horizontal offset from a Density, converting dp values to pixels and rounding; y is
 * always 0.
 */
package com.galsavik.ds.compose.carousel

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

class ContentOffset(
    private val contentPadding: Float,
    private val fakeIndex: Int,
    private val betweenContentPadding: Float,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        val contentPaddingPx = with(density) {
            contentPadding.dp.toPx()
        }.roundToInt()
        // When fakeIndex is 0 the content shifts left by contentPadding, so 12dp at density 2.5
        // gives x = -30.
        return IntOffset(
            x = if (fakeIndex == 0) {
                -contentPaddingPx
            } else {
                // Any other fakeIndex shifts right by half of betweenContentPadding, so 16 at
                // density 2 gives 8dp, which is 16px.
                with(density) {
                    (betweenContentPadding / 2).dp.toPx()
                }.roundToInt()
            },
            y = 0,
        )
    }
}
