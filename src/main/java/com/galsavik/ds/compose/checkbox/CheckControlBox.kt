/*
 * Draws the square control of a checkbox from a token set and three flags: checked, indeterminate
 * and pressed. Border and fill colours come from two theme lookups that both treat indeterminate
 * as checked, and a third lookup picks a minus icon, a tick icon or no icon. Size, corner radius,
 * icon size and icon tint all come from the token.
 */
package com.galsavik.ds.compose.checkbox

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.themes.JdsTheme

@Composable
fun CheckBox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    isIndeterminate: Boolean,
    token: JdsCheckBoxTokens,
    isPressed: Boolean
) {

        Box(
            modifier = modifier
                .semantics(mergeDescendants = false) {
                    contentDescription = "Check Box"
                }
                .size(token.controlBoxSize)
                .border(
                    shape = RoundedCornerShape(token.controlBoxRadius),
                    border = BorderStroke(
                        1.dp, getCheckboxBorderColor(
                            isPressed,
                            checked || isIndeterminate,
                        ).color,
                    )
                )
                .background(
                    shape = RoundedCornerShape(token.controlBoxRadius),
                    color = getCheckboxBackgroundColor(isPressed, checked || isIndeterminate).color
                ),
            contentAlignment = Alignment.Center,
        ) {
            val iconRes = getCheckboxIcon(isIndeterminate, checked)
            // Zero is the sentinel from getCheckboxIcon for the unchecked state, so
            // painterResource is only called with a real drawable id.
            if (iconRes != 0) {
                // The icon's description is empty while the box carries "Check Box" itself.
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = "",
                    modifier = Modifier.size(token.controlIconSize),
                    tint = token.controlIconColor
                )
            }
        }

}

@Composable
private fun getCheckboxBorderColor(
    isPressed: Boolean,
    isChecked: Boolean
): JDSColor = when {
    // Pressed is tested first, so it overrides checked: a pressed unchecked box gets a
    // colorPrimary60 border.
    isPressed -> JdsTheme.colors.colorPrimary60
    isChecked -> JdsTheme.colors.colorPrimary50
    else -> JdsTheme.colors.colorPrimaryGray80
}


@Composable
private fun getCheckboxBackgroundColor(
    isPressed: Boolean,
    isChecked: Boolean
): JDSColor =
    when {
        // Pressed alone does not fill the box: pressed but unchecked falls through to transparent,
        // so only the border shows the press.
        isChecked && isPressed -> JdsTheme.colors.colorPrimary60
        isChecked -> JdsTheme.colors.colorPrimary50
        else -> JdsTheme.colors.colorTransparent
    }

// Returns 0 when no icon should be shown.
private fun getCheckboxIcon(
    isIndeterminate: Boolean,
    isChecked: Boolean
): Int = when {
    // Indeterminate is tested before checked, so when both flags are true the minus icon is shown.
    isIndeterminate -> R.drawable.ic_jds_minus
    isChecked -> R.drawable.ic_jds_confirm
    else -> 0
}
