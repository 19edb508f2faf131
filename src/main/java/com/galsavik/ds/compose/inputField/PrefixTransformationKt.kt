package com.galsavik.ds.compose.inputField

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText

internal fun prefixFilter(number: AnnotatedString, prefix: String): TransformedText {
    val out = buildString {
        // Always puts the prefix in front of the text
        append(prefix)
        append(number.text)
    }

    // Every cursor offset shifts by this length, e.g. prefix "+91" makes original offset 2 become
    // 5.
    val prefixOffset = prefix.length

    val offsetMapping = object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            // Shift the index past the prefix
            return offset + prefixOffset
        }

        // Taps within the prefix map to 0, so the cursor cannot land inside it; with "+91",
        // transformed 5 maps back to 2.
        override fun transformedToOriginal(offset: Int): Int {
            // Offsets inside the prefix map to the start of the original text
            if (offset <= prefixOffset - 1) return 0
            return offset - prefixOffset
        }
    }

    return TransformedText(AnnotatedString(out), offsetMapping)
}
