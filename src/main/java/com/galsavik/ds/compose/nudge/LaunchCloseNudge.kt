/*
 * No-argument callback that launches a new coroutine in the supplied scope and runs a
 * CloseNudgeJob there, so the caller returns at once.
 */
package com.galsavik.ds.compose.nudge

import androidx.compose.runtime.MutableState

import com.galsavik.ds.compose.nudge.utility.JDSNudgeItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchCloseNudge(
    private val scope: CoroutineScope,
    private val onClose: (JDSNudgeItem) -> Unit,
    private val nudgeItem: JDSNudgeItem,
    private val isCloseState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // with() brings the job into scope, because its invoke is a member extension on
            // CoroutineScope.
            with(CloseNudgeJob(onClose, nudgeItem, isCloseState)) { invoke() }
        }
    }
}
