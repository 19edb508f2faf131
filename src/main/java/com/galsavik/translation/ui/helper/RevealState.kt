/*
 * Bundles the settings for a swipe-to-reveal and builds from them an AnchoredDraggableState. Its
 * anchors are the resting position plus one fully revealed position per requested direction. Start
 * maps to a negative pixel offset and End to a positive one, each of size maxRevealDp converted by
 * density. The state is built once, so any change to density or directions needs a new
 * RevealState, which copy also produces.
 */
package com.galsavik.translation.ui.helper

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.helper.lambdas.RevealHalfOrAcceptLambda

data class RevealState(
    val maxRevealDp: Dp = 75.dp,
    val directions: Set<RevealDirection>,
    val density: Density,
    val initialValue: RevealValue = RevealValue.Default,
    val positionalThreshold: (totalDistance: Float) -> Float = { RevealHalfOrAcceptLambda.HalfScale(it) as Float },
    val velocityThreshold: (() -> Float)? = null,
    val animationSpec: AnimationSpec<Float> = tween(),
    val confirmValueChange: (RevealValue) -> Boolean = { RevealHalfOrAcceptLambda.AlwaysAccept(it) as Boolean }
) {
    // When no velocityThreshold is given, the fallback is 100.dp converted to pixels, for example
    // 200f at density 2.
    @ExperimentalFoundationApi
    val anchoredDraggableState = AnchoredDraggableState(
        initialValue = initialValue,
        anchors = DraggableAnchors {
            // Default at 0f is always present, so an empty directions set leaves a single anchor
            // and the item cannot settle anywhere else.
            RevealValue.Default at 0f

            if (directions.contains(RevealDirection.Start)) {
                // Anchors are in pixels, so maxRevealDp is converted with the density, e.g. 75.dp
                // at 2x gives -150f.
                RevealValue.FullyRevealedStart at -with(density) { maxRevealDp.toPx() }
            }

            // If only End is requested there is no negative anchor, so a drag toward Start is held
            // at Default.
            if (directions.contains(RevealDirection.End)) {
                RevealValue.FullyRevealedEnd at with(density) { maxRevealDp.toPx() }
            }
        },
        positionalThreshold = positionalThreshold,
        velocityThreshold = velocityThreshold ?: { with(density) { 100.dp.toPx() } },
        snapAnimationSpec = animationSpec,
        decayAnimationSpec = exponentialDecay(),
        confirmValueChange = confirmValueChange
    )
}
