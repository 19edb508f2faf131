package com.galsavik.ds.compose.avatar

import androidx.compose.runtime.Composable
import com.galsavik.ds.core_icon.R

internal object ComposableSingletonsAvatarKt {
  /**
   * Shared avatar content: profile icon, default kind, extra small, without transparent border.
   */
  val `lambda-1`: @Composable () -> Unit = {
        JDSAvatar(
          iconRes = R.drawable.ic_jds_profile,
          avatarKind = AvatarKind.Default,
          initial = "Test User",
          size = AvatarSize.xSmall,
          showTransparentBorder = false,
        )
    }
  /**
   * Avatar with every parameter left at its default.
   */
  val `lambda-2`: @Composable () -> Unit = {
        JDSAvatar()
    }
}
