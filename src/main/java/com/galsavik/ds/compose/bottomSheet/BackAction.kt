/*
 * Back-press handler for a stepped sheet: it flags the move as backward, then steps back one item
 * or, from the first item, requests close instead.
 */
package com.galsavik.ds.compose.bottomSheet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.galsavik.ds.compose.bottomSheet.utility.ContentItemAttr

internal class BackAction(
    private val children: SnapshotStateList<ContentItemAttr>,
    private val onRequestClose: () -> Unit,
    private val isBackClickedState: MutableState<Boolean>,
    private val currentActiveState: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        isBackClickedState.value = true
        if (currentActiveState.value - 1 >= 0) {
            // Runs onBack of the item being left before the index drops, so from index 2 it calls
            // children[2], then sets 1.
            children[currentActiveState.value].onBack.invoke()
            currentActiveState.value = currentActiveState.value - 1
        } else {
            onRequestClose.invoke()
        }
    }
}
