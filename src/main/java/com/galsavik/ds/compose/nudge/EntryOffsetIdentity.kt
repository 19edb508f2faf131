/*
 * Offset mapper that returns its argument unchanged, e.g. 40 stays 40.
 */
package com.galsavik.ds.compose.nudge

internal object EntryOffsetIdentity : (Int) -> Int {
    override fun invoke(it: Int) = it
}
