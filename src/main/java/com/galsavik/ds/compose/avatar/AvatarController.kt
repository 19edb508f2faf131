/*
 * Picks text styles and icon sizes from AvatarSize and builds up to two uppercase initials from a
 * name.
 */
package com.galsavik.ds.compose.avatar

import androidx.compose.runtime.Composable
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.typography.TypographyManager

@Composable
fun TextUI(
  size: AvatarSize = AvatarConstants.defaultSize, 
  text: String = "", 
  tokens: AvatarTokens,
) {
  val typography = TypographyManager.get()
  // xSmall shows only the first character, so "JS" becomes "J".
  val textFinal=if (size == AvatarSize.xSmall) text.take(1) else text
  // Larger sizes get larger body styles, while Small, xSmall and any other size share textBodyXxs.
  val textStyle= when (size) {
    AvatarSize.xxLarge ->typography.textBodyL()
    
    AvatarSize.xLarge ->typography.textBodyM()

    AvatarSize.Large ->typography.textBodyM()

    AvatarSize.Medium ->typography.textBodyS()

    AvatarSize.Small -> typography.textBodyXxs()

    AvatarSize.xSmall -> typography.textBodyXxs()

    else -> typography.textBodyXxs()
  }
  
  JDSText(
    text = textFinal,
    style = textStyle,
    color = tokens.avatarInitialTextColor
  )
}

/**
 * Takes the first letter of each of the first two space-separated words, or else the first two
 * letters: " john smith " gives "JS", "madonna" gives "MA", and "" gives "".
 */
fun getTextInitials(initials: String): String {
  val textList = initials.trim().split(" ")
  val textFinal = if (textList.size > 1)
    textList[0].take(1) + textList[1].take(1)
  else
    textList[0].take(2)

  return textFinal.uppercase()
}

fun setIconSize(size: AvatarSize): IconSize {
  val iconSize = when (size) {
    AvatarSize.xxLarge -> IconSize.XXL
    AvatarSize.xLarge -> IconSize.XXL
    AvatarSize.Large -> IconSize.XL
    AvatarSize.Medium -> IconSize.L
    AvatarSize.Small -> IconSize.M
    else -> IconSize.S
  }
  return iconSize
}
