/*
 * ConstraintLayout rule for a middle element that spans the parent's full width and sits
 * vertically between the header section's bottom edge and the footer section's top edge.
 */
package com.galsavik.ds.compose.modal

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class JDSModalBodyConstraints(
    private val headerSectionRef: ConstrainedLayoutReference,
    private val footerSectionRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(anchor = constrainAs.parent.start)
        constrainAs.end.linkTo(anchor = constrainAs.parent.end)
        constrainAs.top.linkTo(anchor = headerSectionRef.bottom)
        constrainAs.bottom.linkTo(anchor = footerSectionRef.top)
        // preferredWrapContent sizes the height to the content but lets it shrink to respect the
        // header and footer links, so tall content stays between them.
        constrainAs.height = Dimension.preferredWrapContent
    }
}
