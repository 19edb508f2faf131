/*
 * Gathers the colors, sizes, vertical offsets and text labels an input field draws with into one
 * value, and builds that value from the active theme and dimension resources. The builder reads
 * JdsTheme.colors and calls dimensionResource, so it can only run inside a composable.
 */
package com.galsavik.ds.compose.inputField

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.themes.JdsTheme

/**
 * Holds values only, so a variant can be made with copy(). textFieldHintColor stays a JDSColor and
 * both icon colors are IconColor values, while the other colors are plain Color.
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

/**
 * Arguments are positional, so their order must match the constructor exactly. Swapping two Color
 * or two Dp values still compiles: labelHeight gets size_spacing_m, but controlRowSpacerWidth gets
 * size_spacing_xs, and nothing catches a mix-up. Both offsets are 20.
 */
@Composable
fun getInputFieldTokens() = InputFieldTokens(
    JdsTheme.colors.getPrimaryBackgroundColor(),
    JdsTheme.colors.colorFeedbackSuccess50.color,
    JdsTheme.colors.colorFeedbackWarning50.color,
    JdsTheme.colors.colorFeedbackError50.color,
    JdsTheme.colors.colorPrimary50.color,
    JdsTheme.colors.colorPrimaryGray80.color,
    JdsTheme.colors.colorPrimaryGray100.color,
    JdsTheme.colors.getPrimaryBackgroundColor(),
    JdsTheme.colors.colorPrimaryGray80.color,
    JdsTheme.colors.getPrimaryBackgroundColor(),
    JdsTheme.colors.colorPrimaryGray100.color,
    JdsTheme.colors.colorPrimaryGray80.color,
    JdsTheme.colors.colorPrimaryGray60,
    IconColor.GREY_100,
    IconColor.GREY_80,
    dimensionResource(R.dimen.size_spacing_m),
    dimensionResource(R.dimen.size_spacing_xs),
    dimensionResource(R.dimen.size_spacing_m),
    dimensionResource(R.dimen.size_spacing_xs),
    dimensionResource(R.dimen.size_spacing_m),
    dimensionResource(R.dimen.size_radius_extra_small),
    dimensionResource(R.dimen.size_spacing_xs),
    dimensionResource(R.dimen.size_spacing_base),
    dimensionResource(R.dimen.size_spacing_xs),
    20,
    20,
    "Prefix Icon",
    "Suffix Icon",
    "*",
)
