package com.galsavik.ds.compose.listblock

/**
 * Represents an image attribute for List Block.
 *
 * [ImageAttr] defines an image data source and its
 * content description, used for rendering in a list block.
 *
 * @param imageData Source of the image; may be null.
 *
 * @param contentDescription Accessibility description
 * for the image. Defaults to an empty string.
 */
data class ImageAttr(
    val imageData: Any?,
    val contentDescription: String = ""
)
