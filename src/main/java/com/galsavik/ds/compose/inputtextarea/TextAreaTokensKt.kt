/*
 * Builds the text-area token set from dimension resources and the current JdsTheme colors, and
 * picks a divider color from that set. getTextAreaTokens has to run inside composition, because
 * dimensionResource and the theme are read there. Its result is then passed to getDividerColor,
 * which ranks a feedback state above the field's interaction state, and that above the text.
 */
package com.galsavik.ds.compose.inputtextarea

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.inputField.ComponentState
import com.galsavik.ds.compose.search.SearchStates
import com.galsavik.ds.compose.themes.JdsTheme

@Composable
fun getTextAreaTokens() : TextAreaTokens{
    // Each size is read again on every call, so it follows the current resource configuration.
    val labelHeight = dimensionResource(R.dimen.size_spacing_m)
    val textAreaVerticalGap = dimensionResource(R.dimen.size_spacing_xs)
    val textAreaVerticalXxsGap = dimensionResource(R.dimen.size_spacing_xxs)
    val dividerThickness = dimensionResource(R.dimen.size_radius_extra_small)
    val labelTextPadding = dimensionResource(R.dimen.size_spacing_xxs)
    val labelSpacerHeight = dimensionResource(R.dimen.size_spacing_base)
    val labelTextColor = JdsTheme.colors.colorPrimaryGray80.color
    val helperTextColor =  JdsTheme.colors.colorPrimaryGray80.color
    val textFieldBgColor = JdsTheme.colors.colorPrimaryBackground.color
    val textColor =  JdsTheme.colors.colorPrimaryGray100.color
    // Unlike the other colors, the hint stays a JDSColor rather than being unwrapped to its .color
    // value.
    val hintColor = JdsTheme.colors.colorPrimaryGray60

    val successColor = JdsTheme.colors.colorFeedbackSuccess50.color
    val errorColor = JdsTheme.colors.colorFeedbackError50.color
    val warningColor = JdsTheme.colors.colorFeedbackWarning50.color

    val dividerActiveColor = JdsTheme.colors.colorPrimary60.color
    val dividerEmptyColor = JdsTheme.colors.colorPrimaryGray80.color
    val dividerFillColor = JdsTheme.colors.colorPrimaryGray100.color

    // Both offsets are plain Ints equal to 20, not Dp values read from resources.
    val initialOffsetY = 20
    val targetOffsetY = 20


    return TextAreaTokens(
        labelHeight = labelHeight,
        textAreaVerticalGap = textAreaVerticalGap,
        textAreaVerticalXxsGap = textAreaVerticalXxsGap,
        dividerThickness = dividerThickness,
        labelTextPadding = labelTextPadding,
        labelSpacerHeight = labelSpacerHeight,
        labelTextColor = labelTextColor,
        helperTextColor = helperTextColor,
        textFieldBgColor = textFieldBgColor,
        textColor =textColor,
        successColor=successColor,
        warningColor=warningColor,
        errorColor=errorColor,
        dividerActiveColor=dividerActiveColor,
        dividerEmptyColor=dividerEmptyColor,
        dividerFillColor=dividerFillColor,
        hintColor=hintColor,
        initialOffsetY = initialOffsetY,
        targetOffsetY = targetOffsetY,
    )
}

@Composable
fun getDividerColor(
    state: ComponentState,
    fieldState: SearchStates,
    text:String,
    token: TextAreaTokens
): Color {
    // Warning, Error and Success take priority over any field state, so an Error while TYPING
    // still returns errorColor.
    return when (state) {
        ComponentState.Warning -> {
            token.warningColor
        }
        ComponentState.Error -> {
            token.errorColor
        }
        ComponentState.Success -> {
            token.successColor
        }
        else->{
            // This is reached only for any other ComponentState; the four interaction states all
            // share dividerActiveColor whatever the text.
            when (fieldState) {
                SearchStates.TYPING,
                SearchStates.PRESSED,
                SearchStates.FOCUS,
                SearchStates.ACTIVE -> {
                    token.dividerActiveColor
                }
                else -> {
                    // For an idle field the text decides: with the default tokens, "abc" gives
                    // dividerFillColor (Gray100) and "" gives dividerEmptyColor (Gray80).
                    if (text.isNotEmpty())token.dividerFillColor else token.dividerEmptyColor
                }
            }
        }
    }
}
