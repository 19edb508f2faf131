/*
 * Offset mapper that returns its argument unchanged, e.g. -25 stays -25.
 */
package com.galsavik.ds.compose.nudge

internal object ExitOffsetIdentity : (Int) -> Int {
    override fun invoke(it: Int) = it
}
