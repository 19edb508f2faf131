/*
 * One suspending helper that animates a reveal row's anchored drag state back to
 * RevealValue.Default.
 */
package com.galsavik.translation.ui.helper

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.animateTo

/**
 * Slides a swiped-open row back to its closed rest, so a row whose action ran (or was cancelled)
 * does not stay open; suspends until the animation ends.
 */
@OptIn(ExperimentalFoundationApi::class)
suspend fun reset(revealState: RevealState) {
    // It runs in the caller's coroutine, so cancelling that coroutine stops the slide where it is.
    revealState.anchoredDraggableState.animateTo(RevealValue.Default)
}
