/*
 * Semantics block that sets the node's accessibility content description to the avatar string it
 * was built with, unchanged.
 */
package com.galsavik.ds.compose.nudge

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class AvatarDescription(private val avatar: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = avatar
    }
}
