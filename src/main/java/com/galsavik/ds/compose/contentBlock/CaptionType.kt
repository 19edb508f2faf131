/*
 * Selects the caption element a content block draws above its title.
 */
package com.galsavik.ds.compose.contentBlock

/** What the caption above a content block's title shows; NONE shows nothing. */
enum class CaptionType {
    TEXT, BADGE, TAG, NONE
}
