/*
 * A stateless singleton semantics lambda for the utility icon slot; because it is private, only
 * this file can reach it.
 */
package com.galsavik.ds.compose.header

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object UtilityIconSlotSemantics: (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // No semantics properties are set
    }
}
