/*
 * Lazy list item content that renders the nudge at the given index with JDSNudge and passes a
 * RemoveNudge callback, so closing the nudge removes it from the view model's active nudges.
 */
package com.galsavik.ds.compose.nudge

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.galsavik.ds.compose.nudge.utility.JDSNudgeItem
import com.galsavik.ds.compose.nudge.viewmodal.NudgeViewModel

internal class NudgeItemContent(
    private val activeNudges: List<JDSNudgeItem>,
    private val nudgeViewModel: NudgeViewModel,
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        JDSNudge(activeNudges[index], RemoveNudge(nudgeViewModel))
    }
}
