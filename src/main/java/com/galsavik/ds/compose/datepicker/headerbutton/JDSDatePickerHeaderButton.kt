/*
 * Draws a date picker header button: a text label followed by an optional icon, inside a pill
 * shape, or a circle outline when there is no text. JDSDatePickerHeaderButton decides whether to
 * draw anything, gets colors from JioButtonColors using an interaction source and the state, then
 * adds dimming, a border and click handling. It passes the result to TextButton, which lays out a
 * fixed 102 by 48 dp row with a background and padding based on size.
 */
package com.galsavik.ds.compose.datepicker.headerbutton

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.icon.PrJDSIcon
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.typography.TypographyManager

@Composable
fun JDSDatePickerHeaderButton(
    modifier: Modifier = Modifier,
    icon: Any? = null,
    text: String = "",
    size: DatePickerHeaderButtonSize = DatePickerHeaderButtonSize.MEDIUM,
    state: DatePickerHeaderButtonState = DatePickerHeaderButtonState.Normal,
    disabled: Boolean = false,
    onClick: () -> Unit,
    contentDescription: String = "",
) {
    // Nothing to show without text and without an icon (a resource id of 0 counts as no icon)
    if (text.isEmpty() && (icon == null || icon == 0)) {
        // Returning before any layout means nothing is drawn, so the button takes no space; for
        // example, text "" with icon 0 draws nothing.
        return
    }

    // Remembered so the same source survives recomposition; it is passed to both JioButtonColors
    // and clickable below.
    val interactionSource = remember { MutableInteractionSource() }
    val colors = JioButtonColors(interactionSource, state)

    // Disabled buttons are drawn at 30% opacity; clicks are turned off separately through enabled
    // below.
    val buttonModifier = modifier
        .alpha(if (disabled) 0.3f else 1f)

    // A null border color still gives a 1 dp stroke, only a transparent one.
    val border = BorderStroke(1.dp, colors.borderColor?.color ?: Color.Transparent)
    // Icon-only buttons get a circle outline, while labelled buttons use the same pill radius that
    // TextButton clips to.
    val shape = if (text.isEmpty()) CircleShape else RoundedCornerShape(dimensionResource(R.dimen.size_radius_pill))
    // indication = null means pressing shows no ripple.
    TextButton(
        modifier = buttonModifier
            .border(border = border, shape = shape)
            .clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = !disabled,
            onClick = onClick
        ),
        icon = icon,
        size = size,
        colors = colors,
        text = text
    )
}

@Composable
fun TextButton(
    modifier: Modifier,
    icon: Any?,
    size: DatePickerHeaderButtonSize,
    colors: JioDefaultButtonColors,
    text: String,
) {
    Row(
        modifier = modifier
            .width(102.dp)
            .height(48.dp)
            .clip(RoundedCornerShape(dimensionResource(R.dimen.size_radius_pill)))
            .background(colors.backgroundColor.color)
            .padding(
                horizontal = dimensionResource(size.horizontalPaddingValues),
                vertical = dimensionResource(size.verticalPaddingValues)
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The gap after the text applies only when an icon follows; with icon null or 0 the end
        // padding is 0 dp.
        val start = if (icon != null && icon != 0) {
            dimensionResource(R.dimen.size_spacing_xs)
        } else {
            0.dp
        }
        // The text is composed even when empty, and SpaceBetween keeps the icon at the far end of
        // the row.
        JDSText(
            modifier = Modifier.padding(end = start),
            text = text,
            style = TypographyManager.get().textButton(),
            color = colors.contentColor
        )
        if (icon != null && icon != 0) {
            PrJDSIcon(
                modifier = Modifier.size(dimensionResource(size.iconSize)),
                color = colors.contentColor,
                iconData = icon
            )
        }
    }
}
