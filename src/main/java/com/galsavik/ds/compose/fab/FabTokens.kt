package com.galsavik.ds.compose.fab

import androidx.compose.ui.unit.Dp
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.typography.JDSTextStyle

/**
 * Data class to wrap tokens used in FAB
 */
data class FabTokens(
  val verticalPadding: Dp,
  val horizontalPadding: Dp,
  val fabRoundedCorner: Dp,
  val nonIconHorizontalPadding: Dp,
  val fabIconSize: Dp,
  val fabHorizontalSpacer: Dp,
  val fabPressedBgColor: JDSColor,
  val fabBgColor: JDSColor,
  val fabPressedContentColor: JDSColor,
  val fabContentColor: JDSColor,
  val fabTextMaxLines: Int,
  val fabTextStyle: JDSTextStyle
)
