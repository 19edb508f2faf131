/*
 * Suspending close sequence: it sets the closing flag, suspends, then calls the supplied onClose
 * and the item's own onClose.
 */
package com.galsavik.ds.compose.nudge

import androidx.compose.runtime.MutableState

import com.galsavik.ds.compose.nudge.utility.JDSNudgeItem
import com.galsavik.ds.compose.transitions.JDSAnimationDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class CloseNudgeJob(
    private val onClose: (JDSNudgeItem) -> Unit,
    private val nudgeItem: JDSNudgeItem,
    private val isCloseState: MutableState<Boolean>,
) {
    suspend operator fun CoroutineScope.invoke() {
        isCloseState.value = true
        // The pause lasts the medium animation duration, converted to a Long of milliseconds for
        // delay.
        delay(JDSAnimationDuration.MEDIUM.value.toLong())
        onClose(nudgeItem)
        nudgeItem.onClose(nudgeItem)
    }
}
