/*
 * Holds the avatar defaults: Default kind, Medium size, not disabled, no initials and a profile
 * drawable.
 */
package com.galsavik.ds.compose.avatar

import com.galsavik.ds.core_icon.R

object AvatarConstants {
  val defaultKind = AvatarKind.Default
  val defaultSize = AvatarSize.Medium
  const val defaultDisabledValue = false
  const val defaultInitials = ""
  val defaultImage = R.drawable.ic_jds_profile
}
