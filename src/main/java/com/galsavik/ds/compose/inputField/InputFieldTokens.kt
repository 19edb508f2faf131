package com.galsavik.ds.compose.inputField

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.icon.IconColor

/**
 * Immutable bundle of visual tokens for the input field: colors, dimensions, animation offsets and
 * accessibility strings. Data-class equality lets callers compare or copy token sets. Hint text
 * uses JDSColor and icons use IconColor, unlike the other plain Color fields.
 */
data class InputFieldTokens(

    val controlRowBgColor: Color,
    val successColor: Color,
    val warningColor: Color,
    val errorColor: Color,
    val dividerActiveColor: Color,
    val dividerEmptyColor: Color,
    val dividerFillColor: Color,
    val backgroundColor: Color,
    val labelTextColor: Color,
    val textFieldBgColor: Color,
    val textFieldTextColor: Color,
    val helperTextColor: Color,
    val textFieldHintColor: JDSColor,
    val iconsColorFilled: IconColor,
    val iconsColor: IconColor,

    val labelHeight: Dp,
    val controlRowSpacerWidth: Dp,
    val textFieldHeight: Dp,
    val textFieldHorizontalGap: Dp,
    val controlRowHeight: Dp,
    val dividerThickness: Dp,
    val textFieldVerticalGap: Dp,
    val labelSpacerHeight: Dp,
    val labelTextPadding: Dp,

    val initialOffsetY: Int,
    val targetOffsetY: Int,

    val prefixIconDescription: String,
    val suffixIconDescription: String,
    val asterisk: String

)
