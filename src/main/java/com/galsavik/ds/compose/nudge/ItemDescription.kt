/*
 * Semantics block that sets the accessibility content description to the nudge item's description
 * with leading and trailing whitespace trimmed, e.g. "  New offer " becomes "New offer".
 */
package com.galsavik.ds.compose.nudge

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

import com.galsavik.ds.compose.nudge.utility.JDSNudgeItem

internal class ItemDescription(private val nudgeItem: JDSNudgeItem) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = nudgeItem.description.trim()
    }
}
