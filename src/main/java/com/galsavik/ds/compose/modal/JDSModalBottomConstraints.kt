/*
 * Singleton constraint block that pins an element to the parent's bottom edge and centres it
 * horizontally between both parent side edges.
 */
package com.galsavik.ds.compose.modal

import androidx.constraintlayout.compose.ConstrainScope

internal object JDSModalBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(anchor = constrainAs.parent.start)
        constrainAs.end.linkTo(anchor = constrainAs.parent.end)
        // No top link is set, so height stays free.
        constrainAs.bottom.linkTo(anchor = constrainAs.parent.bottom)
    }
}
