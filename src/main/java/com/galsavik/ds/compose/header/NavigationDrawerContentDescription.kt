/*
 * Supplies the navigation drawer's content description as a Compose semantics block, taking the
 * text from an optional HeaderAccessibility.
 */
package com.galsavik.ds.compose.header

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.galsavik.ds.compose.header.data.HeaderAccessibility

class NavigationDrawerContentDescription(private val accessibility: HeaderAccessibility?): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // If either the accessibility object or its navigationDrawer text is null, the description
        // becomes an empty string.
        semantics.contentDescription = accessibility?.navigationDrawer ?: ""
    }
}
