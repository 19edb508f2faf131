/*
 * A text toolbar that never shows anything: its status is always Hidden, and showMenu and hide do
 * nothing, so copy, paste, cut and select-all menus never appear.
 */
package com.galsavik.translation.ui.profile

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.TextToolbarStatus

object EmptyTextToolbar : TextToolbar {
    override val status: TextToolbarStatus = TextToolbarStatus.Hidden

    override fun showMenu(
        rect: Rect,
        onCopyRequested: (() -> Unit)?,
        onPasteRequested: (() -> Unit)?,
        onCutRequested: (() -> Unit)?,
        onSelectAllRequested: (() -> Unit)?
    ) {
    }

    override fun hide() {
    }
}
