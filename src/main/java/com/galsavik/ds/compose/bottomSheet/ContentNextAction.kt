/*
 * Primary-button handler that advances the active item, marks the move as forward, then forwards
 * the click to the caller's callback.
 */
package com.galsavik.ds.compose.bottomSheet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.galsavik.ds.compose.bottomSheet.utility.ContentItemAttr

internal class ContentNextAction(
    private val contentItemList: SnapshotStateList<ContentItemAttr>,
    private val onClickPrimary: () -> Unit,
    private val currentActiveState: MutableState<Int>,
    private val isBackClickedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Capped at the last index: with 3 items at index 2 the index stays 2, yet the flag and
        // callback still run.
        if (currentActiveState.value + 1 < contentItemList.size)
            currentActiveState.value = currentActiveState.value + 1
        isBackClickedState.value = false
        onClickPrimary.invoke()
    }
}
