/*
 * Forwards one bring-into-view request to each registered requester node, all with the same
 * rectangle.
 */
package app.relocation

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.BringIntoViewRequesterNode
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.geometry.Rect

class BringIntoViewRequesterGroup : BringIntoViewRequester {
    @JvmField
    val requesters = mutableVectorOf<BringIntoViewRequesterNode>()

    /**
     * The calls run one after another, and each node's call finishes suspending before the next
     * node starts.
     */
    override suspend fun bringIntoView(rect: Rect?) {
        // Size and content are read once before the loop
        requesters.forEach { it.bringIntoView(rect) }
    }
}
