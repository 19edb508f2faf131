/*
 * Holds the sizes and colors used to draw the code-entry component. Most sizes are in Dp, but
 * horizontalGap is an Int.
 */
package com.galsavik.ds.compose.inputcode

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * horizontalGap stores a dimension resource id, not a size; getWidthOfCode turns it into pixels.
 */
data class InputCodeTokens(
    val verticalGap: Dp,
    val indicatorHeight: Dp,
    val indicatorCornerShape: Dp,
    val codeHeight: Dp,
    val horizontalSpace: Dp,
    val hiddenTextFontSize: Int,
    val horizontalGap: Int,
    val helperTextColor: Color,
    val errorColor: Color,
    val warningColor: Color,
    val successColor: Color,
    val fillIndicatorColor: Color,
    val emptyIndicatorColor: Color,
    val textColor: Color,
    val placeholderColor: Color
)
