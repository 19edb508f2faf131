package com.galsavik.ds.compose.inputdate

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Sets the date picker's content description for accessibility services.
 */
private object ContentDescriptionSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Assigning replaces any content description set earlier on the same receiver with this
        // fixed label.
        semantics.contentDescription = "Date picker"
    }
}
