/*
 * The three positions a reveal row's drag state settles to; Default is where reset returns and the
 * value rememberRevealState reports as 0.
 */
package com.galsavik.translation.ui.helper

/** Where a swipe-to-reveal row rests: closed, or open on one of its sides. */
enum class RevealValue {
    Default,
    FullyRevealedStart,
    FullyRevealedEnd,
}
