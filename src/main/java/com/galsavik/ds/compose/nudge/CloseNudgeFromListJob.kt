/*
 * Suspending close sequence for a nudge: it marks the nudge as closing, waits, then notifies the
 * caller's callback and the item's own close handler, in that order.
 */
package com.galsavik.ds.compose.nudge

import androidx.compose.runtime.MutableState

import com.galsavik.ds.compose.nudge.utility.JDSNudgeItem
import com.galsavik.ds.compose.transitions.JDSAnimationDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class CloseNudgeFromListJob(
    private val onClose: (JDSNudgeItem) -> Unit,
    private val nudgeItem: JDSNudgeItem,
    private val isCloseState: MutableState<Boolean>,
) {
    suspend operator fun CoroutineScope.invoke() {
        // The flag changes before the delay, so anything observing it sees the nudge as closing
        // before either callback runs.
        isCloseState.value = true
        delay(JDSAnimationDuration.MEDIUM.value.toLong())
        onClose(nudgeItem)
        nudgeItem.onClose(nudgeItem)
    }
}
