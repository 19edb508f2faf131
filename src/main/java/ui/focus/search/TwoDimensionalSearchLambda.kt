/*
 * Runs a two-dimensional child focus search from node toward candidate as a block over a
 * beyond-bounds layout scope.
 */
package ui.focus.search

import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.TwoDimensionalFocusSearchKt
import androidx.compose.ui.layout.BeyondBoundsLayout
import kotlin.jvm.internal.Lambda

class TwoDimensionalSearchLambda(
    @JvmField val node: FocusTargetNode,
    @JvmField val candidate: FocusTargetNode,
    @JvmField val direction: Int,
    @JvmField val searchFunction: (FocusTargetNode) -> Boolean
) : Lambda<Boolean?>(1), Function1<BeyondBoundsLayout.BeyondBoundsScope, Boolean?> {
    override fun invoke(scope: BeyondBoundsLayout.BeyondBoundsScope): Boolean? {
        val result = TwoDimensionalFocusSearchKt.`_access$searchChildren_4C6V_qg`(node, candidate, direction, searchFunction)
        // Null is returned only when the search failed while the scope still reports more content.
        // For example, false with hasMoreContent true gives null, false with no more content stays
        // false, and true passes through unchanged.
        return if (!result && scope.hasMoreContent) null else result
    }
}
