/*
 * Launches two coroutines for each bring-into-view request. One hands the node's responder an
 * object built from the node, the captured coordinates and the local rect. The other passes the
 * parent rect up to the node's parent. The caller gets only the second job back.
 */
package app.relocation

import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ResponderLaunchLambda(
    val node: BringIntoViewResponderNode,
    val layoutCoordinates: LayoutCoordinates,
    val localRect: () -> Rect?,
    val parentRect: () -> Rect?,
) : suspend (CoroutineScope) -> Job {

    override suspend fun invoke(coroutineScope: CoroutineScope): Job {
        // The node's own responder and its parent handle the request in parallel
        coroutineScope.launch {
            val responder = node.responder
            responder.bringChildIntoView(LocalRectProvider(node, layoutCoordinates, localRect))
        }
        return coroutineScope.launch {
            val parent = node.parent
            // If the node has no layout coordinates, the parent request is skipped and the job
            // simply completes.
            val coordinates = node.layoutCoordinates ?: return@launch
            parent.bringChildIntoView(coordinates, parentRect)
        }
    }
}
