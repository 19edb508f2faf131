/*
 * Names the two swipe directions of a reveal row; Start and End in the companion are plain vals
 * holding the enum constants, so == and set lookups match the constants themselves.
 */
package com.galsavik.translation.ui.helper

/**
 * The swipes a reveal row allows. Code of two ages names them: [Start] and [End] are the older
 * names of the same two swipes, kept as aliases so that a set built with either name is read the
 * same way by [RevealState] and the anchor lambdas.
 */
enum class RevealDirection {
    /** Swiping towards the end opens [RevealValue.FullyRevealedEnd]. */
    StartToEnd,

    /** Swiping towards the start opens [RevealValue.FullyRevealedStart]. */
    EndToStart;

    /**
     * The pairing crosses over: Start is EndToStart and End is StartToEnd, each named for the side
     * it opens.
     */
    companion object {
        val Start = EndToStart
        val End = StartToEnd
    }
}
