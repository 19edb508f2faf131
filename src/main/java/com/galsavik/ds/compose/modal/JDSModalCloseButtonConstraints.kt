/*
 * Vertical constraint block that stretches an element between the parent's top and the top edge of
 * closeButtonRef.
 */
package com.galsavik.ds.compose.modal

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class JDSModalCloseButtonConstraints(
    private val closeButtonRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(anchor = constrainAs.parent.start)
        constrainAs.end.linkTo(anchor = constrainAs.parent.start)
        constrainAs.top.linkTo(anchor = constrainAs.parent.top)
        // With the top on the parent and the bottom on closeButtonRef's top, the default bias
        // centres this element in the gap above that reference.
        constrainAs.bottom.linkTo(anchor = closeButtonRef.top)
    }
}
