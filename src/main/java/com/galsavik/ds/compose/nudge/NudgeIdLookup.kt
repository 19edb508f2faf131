/*
 * Lazy list key function: it maps a position in activeNudges to that nudge's id.
 */
package com.galsavik.ds.compose.nudge

import com.galsavik.ds.compose.nudge.utility.JDSNudgeItem

internal class NudgeIdLookup(private val activeNudges: List<JDSNudgeItem>) : (Int) -> Any {
    override fun invoke(index: Int): Any = activeNudges[index].id
}
