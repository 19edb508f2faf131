/*
 * Places an element directly beneath closeButtonRef and centres it horizontally between the
 * parent's start and end edges.
 */
package com.galsavik.ds.compose.modal

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class JDSModalCloseButtonBelowConstraints(
    private val closeButtonRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(anchor = constrainAs.parent.start)
        constrainAs.end.linkTo(anchor = constrainAs.parent.end)
        // Only the top is linked, so the element hangs from closeButtonRef's bottom edge without a
        // lower bound.
        constrainAs.top.linkTo(anchor = closeButtonRef.bottom)
    }
}
