/*
 * Holds the sizes, colors and offsets that a text area reads from one place; getTextAreaTokens
 * fills it from dimension resources and the theme.
 */
package com.galsavik.ds.compose.inputtextarea

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.galsavik.ds.compose.colors.JDSColor

/**
 * Because this is a data class, two token sets with equal values compare equal, and copy() can
 * override single fields.
 */
data class TextAreaTokens(
    val labelHeight: Dp,
    val textAreaVerticalGap : Dp,
    val textAreaVerticalXxsGap : Dp,
    val dividerThickness: Dp,
    val labelTextPadding: Dp,
    val labelSpacerHeight: Dp,

    val labelTextColor: Color,
    val helperTextColor: Color,
    val textFieldBgColor : Color,
    val textColor : Color,
    val successColor: Color,
    val warningColor: Color,
    val errorColor: Color,
    val dividerActiveColor: Color,
    val dividerEmptyColor: Color,
    val dividerFillColor:Color,
    val hintColor : JDSColor,

    val initialOffsetY: Int,
    val targetOffsetY: Int
)
