/*
 * Supplies default FAB settings: empty text, shown, extended, shrinking on scroll, not scrolling,
 * not destroyed, one drawable icon.
 */
package com.galsavik.ds.compose.fab

import com.galsavik.ds.compose.R

object FabConstants {
  const val defaultText = ""
  const val defaultShow = true
  const val defaultDestroy = false
  const val defaultExtend = true
  const val defaultShrinkOnScroll = true
  const val defaultIsScrolling = false
  val defaultIcon = R.drawable.ic_jds_add
}
