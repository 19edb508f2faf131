/*
 * Shared callback that does nothing when invoked; fits any parameter typed () -> Unit.
 */
package com.galsavik.ds.compose.footer

object BottomCopyRightFooterAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
