package com.galsavik.ds.compose.avatar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * [AvatarSize] is used to define the sizes of the avatar.
 * Extra small is mapped to [Dp] 24 as per the tokens.
 * Small is mapped to [Dp] 32 as per the tokens.
 * Medium is mapped to [Dp] 40 as per the tokens.
 * Large is mapped to [Dp] 48 as per the tokens.
 * Extra large is mapped to [Dp] 56 as per the tokens.
 * Extra Extra large is mapped to [Dp] 120 as per the tokens.
 */

enum class AvatarSize(val key: Int, val value: Dp) {
  /**
   * The key runs from 1 to 6 in declaration order, and value is used for both the size and the
   * corner radius.
   */
  xSmall(1, 24.dp),
  Small(2, 32.dp),
  Medium(3, 40.dp),
  Large(4, 48.dp),
  xLarge(5, 56.dp),
  xxLarge(6, 120.dp);

  companion object {
    /**
     * Matches on ordinal, which is zero-based, not on key, which starts at 1, so getByValue(1)
     * returns Small. A value outside 0 to 5 throws NoSuchElementException.
     */
    fun getByValue(value: Int) = values().first { it.ordinal == value }
  }
}
