package com.galsavik.ds.compose.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.galsavik.ds.compose.common.ThemePreviewProvider
import com.galsavik.ds.compose.common.getThemesForPreview
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.image.JDSImage
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager

/**
 * [JDSAvatar] composable is used to display users with profile picture, initials or icon.
 * @param modifier [Modifier]
 * @param kind is [AvatarKind] component variant
 * @param size is [AvatarSize] param
 * @param image param is [Any] for [AvatarKind.Image] kind
 * @param initials param is [String] for [AvatarKind.Initials] kind
 * @param disabled param is to handle [Boolean] state
 * @param onClick param is triggered when avatar is clicked
 */
@Composable
fun JDSAvatar(
    modifier: Modifier = Modifier,
    kind: AvatarKind = AvatarConstants.defaultKind,
    size: AvatarSize = AvatarConstants.defaultSize,
    image: Any? = AvatarConstants.defaultImage,
    disabled: Boolean = false,
    initials: String = "",
    onClick: (() -> Unit)? = null
) {

  // Tokens are read on every recomposition, so colors follow the current theme.
  val avatarTokens = getAvatarTokens()

  // Box background color
  val bgColor = when (kind) {
    // Only the Initials kind uses the initials background token; every other kind shares
    // avatarBgColor.
    AvatarKind.Initials -> avatarTokens.avatarInitialBgColor
    else -> avatarTokens.avatarBgColor
  }

  // Box modifiers
  val boxModifier = modifier
      .testTag("JDSAvatar")
      .size(size.value)
      .clip(RoundedCornerShape(size.value))
      .background(bgColor)


  // Interaction source for the click handling
  val interactionSource = remember { MutableInteractionSource() }

  //Button click ripple effect
  val indication = ripple(bounded = false)

  // Enable click if onClick != null && !disabled Else disable
  val enable = (onClick != null && !disabled)


  // Clicks are enabled only when onClick is set and disabled is false, but the 0.3 alpha applies
  // whenever disabled is true, so a disabled avatar without a handler still looks dimmed.
  Box(
      modifier = boxModifier
          .clickable(
              interactionSource = interactionSource,
              indication = indication,
              enabled = enable
          ) { onClick?.invoke() }
          .alpha(if (disabled) 0.3f else 1f),
      contentAlignment = Alignment.Center
  ) {

    // Switch case the content based on the Avatar kind
    when (kind) {

      // Initials are passed through getTextInitials before rendering, so an empty string is handed
      // to it rather than skipped.
      AvatarKind.Initials -> {
        TextUI(size, getTextInitials(initials), avatarTokens)
      }

      // The Image kind forwards onClick to JDSImage as well, and that lambda is gated by
      // disabled.
      AvatarKind.Image -> {
        JDSImage(
            modifier = Modifier.fillMaxSize(),
            onClick = { if (!disabled) onClick?.invoke() },
            src = image ?: avatarTokens.avatarDefaultImage,
        )
      }

      else -> {
        // For the remaining kinds, both 0 and null count as no image and fall back to
        // AvatarConstants.defaultImage.
        val drawableResId = if (image == 0 || image == null) {
          AvatarConstants.defaultImage
        } else image

        JDSIcon(
            iconData = drawableResId,
            size = setIconSize(size),
            kind = IconKind.DEFAULT,
            color = IconColor.PRIMARY
        )
      }
    }
  }
}

@Preview
@Composable
private fun AvatarMultiThemePreview(
  @PreviewParameter(ThemePreviewProvider::class) themeName: String
) {
  // Renders one empty themed surface per theme name supplied by ThemePreviewProvider.
  JdsTheme(getThemesForPreview(LocalContext.current, themeName)) {
  }
}


@Preview
@Composable
private fun Testing() {
  val context = LocalContext.current
  // Uses whichever theme ThemeManager reports as current for this context.
  JdsTheme(ThemeManager.getInstance(context).current) {

  }
}
