/*
 * Maps a button type and its pressed state to background, content and border theme colors for the
 * date picker button. The pressed flag is collected from the given interaction source, so the
 * returned colors change when a press starts or ends.
 */
package com.galsavik.ds.compose.datepicker.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue

import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.themes.JdsTheme

@Composable
fun JioDatePickerButtonColors(
    interactionSource: MutableInteractionSource,
    type: DatePickerButtonType = DatePickerButtonType.PRIMARY,
): JioDefaultButtonColors {
    val isPressed by interactionSource.collectIsPressedAsState()
    val color: JDSColor
    val contentColor: JDSColor
    val borderColor: JDSColor?
    when (type) {
        // PRIMARY moves its background from primary step 50 to 60 and its text from the inverse
        // color to step 30 while pressed, and has no border.
        DatePickerButtonType.PRIMARY -> {
            color = if (isPressed) JdsTheme.colors.colorPrimary60 else JdsTheme.colors.colorPrimary50
            contentColor = if (isPressed) JdsTheme.colors.colorPrimary30 else JdsTheme.colors.colorPrimaryInverse
            borderColor = null
        }
        DatePickerButtonType.SECONDARY -> {
            borderColor = if (isPressed) JdsTheme.colors.colorPrimary20 else JdsTheme.colors.colorPrimary20
            color = if (isPressed) JdsTheme.colors.colorPrimary20 else JdsTheme.colors.colorPrimary20
            contentColor = JdsTheme.colors.colorPrimary60
        }
        // TERTIARY has a transparent background until pressed, then uses primary step 30, with no
        // border.
        DatePickerButtonType.TERTIARY -> {
            borderColor = null
            color = if (isPressed) JdsTheme.colors.colorPrimary30 else JdsTheme.colors.colorTransparent
            contentColor = JdsTheme.colors.colorPrimary60
        }
    }
    // A null border color means the caller draws no border, or a transparent one.
    return JioDefaultButtonColors(color, contentColor, borderColor)
}
