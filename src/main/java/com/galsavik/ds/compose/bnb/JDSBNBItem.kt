/*
 * Only the two badge fields stay mutable, both starting empty.
 */
package com.galsavik.ds.compose.bnb

data class JDSBNBItem(
  val disabled: Boolean,
  val title: String,
  val icon: Any?,
  var badgeCount: String = "",
  var badgeColor: String = ""
)
