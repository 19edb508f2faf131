/*
 * Constraint block that aligns an element to the parent's end and spans it vertically from
 * emptyRef's bottom to the header section's top.
 */
package com.galsavik.ds.compose.modal

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class JDSModalEmptyConstraints(
    private val emptyRef: ConstrainedLayoutReference,
    private val headerSectionRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // With no start link, the element hugs the parent's end edge.
        constrainAs.end.linkTo(anchor = constrainAs.parent.end)
        constrainAs.top.linkTo(anchor = emptyRef.bottom)
        constrainAs.bottom.linkTo(anchor = headerSectionRef.top)
    }
}
