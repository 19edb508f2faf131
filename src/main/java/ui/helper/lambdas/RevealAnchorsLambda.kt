/*
 * Turns one RevealState into the callbacks a horizontal reveal gesture needs. Each instance serves
 * one role, fixed by kind. Every call reads the state's directions, density and maxRevealDp
 * afresh, so changes to them show up on the next call.
 */
package ui.helper.lambdas

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.DraggableAnchorsConfig
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import com.galsavik.translation.ui.helper.RevealDirection
import com.galsavik.translation.ui.helper.RevealState
import com.galsavik.translation.ui.helper.RevealValue
import math.MathRounding

// kind 0 builds the anchors, 1 the content offset, 2 and others the swipe checks
@OptIn(ExperimentalFoundationApi::class)
class RevealAnchorsLambda(private val state: RevealState, private val kind: Int) : Function1<Any?, Any?> {

    /**
     * The offset is ignored. Kind 2 answers true only when EndToStart is not enabled, and any
     * other kind only when StartToEnd is not enabled.
     */
    fun isSwipeAllowed(offset: Float): Boolean {
        return when (kind) {
            2 -> !state.directions.contains(RevealDirection.EndToStart)
            else -> !state.directions.contains(RevealDirection.StartToEnd)
        }
    }

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val config = p1 as DraggableAnchorsConfig<RevealValue>
            with(config) { RevealValue.Default at 0.0f }
            // StartToEnd adds a positive anchor and EndToStart adds its mirror. With maxRevealDp
            // 80 at density 2, they sit at 160 and -160 px.
            if (state.directions.contains(RevealDirection.StartToEnd)) {
                with(config) { RevealValue.FullyRevealedEnd at
                    with(state.density) { state.maxRevealDp.toPx() } }
            }
            if (state.directions.contains(RevealDirection.EndToStart)) {
                with(config) { RevealValue.FullyRevealedStart at
                    -with(state.density) { state.maxRevealDp.toPx() } }
            }
            Unit
        }

        1 -> {
            // The Density argument is only cast. The x comes from the rounded drag offset, and y
            // stays 0.
            p1 as Density
            IntOffset(MathRounding.roundToInt(state.anchoredDraggableState.requireOffset()), 0)
        }

        2 -> isSwipeAllowed(offset = (p1 as Number).toFloat())
        else -> isSwipeAllowed(offset = (p1 as Number).toFloat())
    }
}
