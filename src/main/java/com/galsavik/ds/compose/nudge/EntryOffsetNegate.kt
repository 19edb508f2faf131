/*
 * Offset mapper that flips the argument's sign, e.g. 40 becomes -40.
 */
package com.galsavik.ds.compose.nudge

internal object EntryOffsetNegate : (Int) -> Int {
    override fun invoke(it: Int) = -it
}
