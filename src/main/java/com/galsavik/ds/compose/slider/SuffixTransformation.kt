/*
 * Appends a fixed suffix to the displayed text without changing the stored value, as a Compose
 * visual transformation. Original offsets map unchanged, while transformed offsets inside the
 * suffix clamp back to the end of the original text.
 */
package com.galsavik.ds.compose.slider

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

internal class SuffixTransformation(val suffix: String) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val out = text + AnnotatedString(suffix)
        val textWithSuffixMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
               // The suffix only follows the text, so each original offset keeps its position.
               return offset
            }
            override fun transformedToOriginal(offset: Int): Int {
              if (text.isEmpty()) {
                  return 0;
              }
              // Offsets inside the suffix map to the end of the original text
              if (offset >= text.length) {
                  return text.length;
              }
              return offset
            }
        }
        return TransformedText(out, textWithSuffixMapping)
    }
}
