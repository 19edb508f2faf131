/*
 * Shows a fixed prefix before the field's text without changing the stored text; prefixFilter
 * builds the displayed string and shifts cursor offsets by the prefix length.
 */
package com.galsavik.ds.compose.inputField

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PrefixTransformation internal constructor(val prefix: String) :
    VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        return prefixFilter(
            number = text,
            prefix,
        )
    }
}
