/*
 * Renders an always-open, closeable bottom-sheet prompt modal in the design-time preview, with a
 * fixed title, one body text child and both CTA labels. Dismissing it does nothing.
 */
package com.galsavik.ds.compose.modal

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun ModalPreview() {
    JDSModal(
        onDismissRequest = {},
        isCloseable = true,
        isOpen = { true },
        title = "Modal Title",
        children = {
            JDSTextView(
                text = "Modal Content",
                type = JDSTextViewType.BODY,
                size = JDSTextViewSize.SIZE_M
            )
        },
        type = DialogKind.BOTTOM_SHEET_PROMPT,
        primaryCTA = "Primary CTA",
        secondaryCTA = "Secondary CTA"
    )
}
