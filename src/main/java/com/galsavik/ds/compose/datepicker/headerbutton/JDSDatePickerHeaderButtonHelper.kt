/*
 * Chooses background, content and border theme colors for a date picker header button from its
 * state and press status, and returns them as one JioDefaultButtonColors.
 */
package com.galsavik.ds.compose.datepicker.headerbutton

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.themes.JdsTheme

@Composable
fun JioButtonColors(
    interactionSource: MutableInteractionSource,
    state: DatePickerHeaderButtonState = DatePickerHeaderButtonState.Normal
): JioDefaultButtonColors {
    // Collected as Compose state, so pressing or releasing recomposes the caller with new colors.
    val pressed by interactionSource.collectIsPressedAsState()
    val backgroundColor: JDSColor
    val contentColor: JDSColor
    val borderColor: JDSColor
    when (state) {
        DatePickerHeaderButtonState.Normal -> {
            // In Normal, a press switches the border from gray to primary and the fill from
            // transparent to light primary.
            borderColor =
                if (!pressed) JdsTheme.colors.colorPrimaryGray40 else JdsTheme.colors.colorPrimary60
            backgroundColor =
                if (pressed) JdsTheme.colors.colorPrimary20 else JdsTheme.colors.colorTransparent
            contentColor = JdsTheme.colors.colorPrimary60
        }
        // Selected ignores the press and gives the same colors as a pressed Normal button.
        DatePickerHeaderButtonState.Selected -> {
            borderColor = JdsTheme.colors.colorPrimary60
            backgroundColor = JdsTheme.colors.colorPrimary20
            contentColor = JdsTheme.colors.colorPrimary60
        }
    }

    return JioDefaultButtonColors(backgroundColor, contentColor, borderColor)
}
