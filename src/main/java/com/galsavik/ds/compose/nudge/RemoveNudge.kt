/*
 * Close callback that removes the given item from the view model's activeNudges, the callback
 * NudgeItemContent gives each rendered nudge.
 */
package com.galsavik.ds.compose.nudge

import com.galsavik.ds.compose.nudge.utility.JDSNudgeItem
import com.galsavik.ds.compose.nudge.viewmodal.NudgeViewModel

internal class RemoveNudge(private val nudgeViewModel: NudgeViewModel) : (JDSNudgeItem) -> Unit {
    override fun invoke(removeItem: JDSNudgeItem) {
        nudgeViewModel.activeNudges.remove(removeItem)
    }
}
