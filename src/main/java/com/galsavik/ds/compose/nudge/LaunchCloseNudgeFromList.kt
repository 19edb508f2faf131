/*
 * No-argument callback that launches a new coroutine in the supplied scope and runs a
 * CloseNudgeFromListJob there, so the caller does not wait.
 */
package com.galsavik.ds.compose.nudge

import androidx.compose.runtime.MutableState

import com.galsavik.ds.compose.nudge.utility.JDSNudgeItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchCloseNudgeFromList(
    private val scope: CoroutineScope,
    private val onClose: (JDSNudgeItem) -> Unit,
    private val nudgeItem: JDSNudgeItem,
    private val isCloseState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // with() is needed because the job's invoke is a member extension on CoroutineScope.
            with(CloseNudgeFromListJob(onClose, nudgeItem, isCloseState)) { invoke() }
        }
    }
}
