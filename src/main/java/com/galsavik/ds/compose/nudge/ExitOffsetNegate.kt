/*
 * Offset mapper that flips the argument's sign, e.g. -25 becomes 25.
 */
package com.galsavik.ds.compose.nudge

internal object ExitOffsetNegate : (Int) -> Int {
    override fun invoke(it: Int) = -it
}
