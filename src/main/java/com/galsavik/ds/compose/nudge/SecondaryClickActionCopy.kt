/*
 * Click callback that hands the nudge item to that same item's onSecondaryClick handler.
 */
package com.galsavik.ds.compose.nudge

import com.galsavik.ds.compose.nudge.utility.JDSNudgeItem

internal class SecondaryClickActionCopy(private val nudgeItem: JDSNudgeItem) : () -> Unit {
    override fun invoke() {
        nudgeItem.onSecondaryClick(nudgeItem)
    }
}
