/*
 * Picks theme colours for a pagination button from its state and press flag, and returns them as a
 * PaginationButtonColors value.
 */
package com.galsavik.ds.compose.pagination

import androidx.compose.runtime.Composable
import com.galsavik.ds.compose.themes.JdsTheme

@Composable
fun PaginationButtonColors(state: PaginationButtonState, isPressed:Boolean): PaginationButtonColors {
    // Pressing overrides the state for both colours, so a pressed selected button shows
    // colorPrimary30 text on the primary-60 background instead of its selected colours.
    val contentColor = when {
        isPressed -> JdsTheme.colors.colorPrimary30
        state == PaginationButtonState.Selected -> JdsTheme.colors.colorPrimary70
        else -> JdsTheme.colors.colorPrimaryGray100
    }

    val backgroundColor = when {
        isPressed -> JdsTheme.colors.getPrimary60Color()
        state == PaginationButtonState.Default -> JdsTheme.colors.colorPrimary40
        state == PaginationButtonState.Selected -> JdsTheme.colors.colorPrimary30
        state == PaginationButtonState.Disabled -> JdsTheme.colors.getPrimary60Color()
        state == PaginationButtonState.Truncated -> JdsTheme.colors.colorPrimaryGray80
        else -> null
    }

    return PaginationButtonColors(
        contentColor = contentColor,
        backgroundColor = backgroundColor
    )

}
