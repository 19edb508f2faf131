/*
 * Holds the colors, sizes, animation offsets and icon descriptions that the phone input component
 * reads, so that all of them are chosen in one place.
 */
package com.galsavik.ds.compose.inputphone

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.icon.IconColor

/**
 * As a data class it compares by value and offers copy, so a caller can derive a variant by
 * changing one field. phoneHintColor keeps the theme's JDSColor wrapper rather than a resolved
 * Color.
 */
internal data class InputPhoneTokens(
    val dividerActiveLineColor: Color,
    val iconsColor: IconColor,
    val helperTextColor: Color,
    val dividerEmptyColor: Color,
    val dividerFillColor: Color,
    val backgroundColor: Color,
    val labelTextColor: Color,
    val phoneBgColor: Color,
    val phoneTextColor: Color,
    val successColor: Color,
    val warningColor: Color,
    val errorColor: Color,
    val phoneHintColor: JDSColor,
    val phoneTextFieldHeight: Dp,
    val labelHeight: Dp,
    val labelSpacerHeight: Dp,
    val controlRowSpacerWidth: Dp,
    val controlRowHeight: Dp,
    val labelPhonePadding: Dp,
    val dividerThickness: Dp,
    val phoneVerticalGap: Dp,
    val initialOffsetY: Int,
    val targetOffsetY: Int,
    val prefixIconDescription: String,
    val suffixIconDescription: String
)
