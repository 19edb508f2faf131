package math

import kotlin.math.roundToInt

/** Rounds a pixel offset to the nearest whole pixel, ties rounding up as Compose layout does. */
object MathRounding {
    fun roundToInt(value: Float): Int = value.roundToInt()
}
