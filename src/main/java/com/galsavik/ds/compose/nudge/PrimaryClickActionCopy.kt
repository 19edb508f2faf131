/*
 * Click callback that hands the nudge item to that same item's onPrimaryClick handler.
 */
package com.galsavik.ds.compose.nudge

import com.galsavik.ds.compose.nudge.utility.JDSNudgeItem

internal class PrimaryClickActionCopy(private val nudgeItem: JDSNudgeItem) : () -> Unit {
    override fun invoke() {
        nudgeItem.onPrimaryClick(nudgeItem)
    }
}
