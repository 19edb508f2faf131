package com.galsavik.ds.compose.contentBlock

/**
 * A data class for ContentBlockButtonAttr with required and optional attributes.
 *
 * @property onClick
 * @property buttonText
 */
data class ContentBlockButtonAttr(
  val onClick: () -> Unit,
  val buttonText: String = "",
)
