package com.galsavik.ds.compose.contentBlock

/**
 * A data class for caption with attributes.
 *
 * @property captionType
 * @property text
 *
 * @see [CaptionType]
 */
data class Caption(
  val captionType: CaptionType,
  val text: String = "",
)
