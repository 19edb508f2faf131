/*
 * Click callback that passes the nudge item to that item's own primary-click handler.
 */
package com.galsavik.ds.compose.nudge

import com.galsavik.ds.compose.nudge.utility.JDSNudgeItem

internal class PrimaryClickAction(private val nudgeItem: JDSNudgeItem) : () -> Unit {
    override fun invoke() {
        nudgeItem.onPrimaryClick(nudgeItem)
    }
}
