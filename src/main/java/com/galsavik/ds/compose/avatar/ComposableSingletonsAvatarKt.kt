/*
 * Holds two composable lambdas as fixed instances, each drawing a JDSAvatar with different
 * arguments.
 */
package com.galsavik.ds.compose.avatar

import androidx.compose.runtime.Composable
import com.galsavik.ds.core_icon.R

internal object ComposableSingletonsAvatarKt {
  /**
   * Renders an extra-small default-kind avatar using the profile drawable and the initials text
   * "Test User".
   */
  val `lambda-1`: @Composable () -> Unit = {
        JDSAvatar(
          image = R.drawable.ic_jds_profile,
          kind = AvatarKind.Default,
          initials = "Test User",
          size = AvatarSize.xSmall,
        )
    }
  /**
   * Renders JDSAvatar with every parameter left at its default.
   */
  val `lambda-2`: @Composable () -> Unit = {
        JDSAvatar()
    }
}
