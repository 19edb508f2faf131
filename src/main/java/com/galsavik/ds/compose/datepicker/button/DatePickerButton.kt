/*
 * Draws a date picker button as a circular 48dp box with one line of centered text, and draws
 * nothing when the text is empty. The public composable gets colors for the button kind from a
 * remembered interaction source. It adds alpha, an optional border and a click handler to the
 * caller's modifier, then passes that modifier to the private text box renderer. The same
 * interaction source goes to both the click handler and the color lookup, so the colors switch to
 * their pressed values while the box is being touched.
 */
package com.galsavik.ds.compose.datepicker.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * Clips to a circle before filling the background, so the fill stays inside the circle. The label
 * is padded by the small spacing dimension and uses the colors' content color.
 */
@Composable
private fun DatePickerTextButton(
    modifier: Modifier,
    text: String,
    disabled: Boolean,
    colors: JioDefaultButtonColors
) {
    //Todo Add Disabled state.

    Box(
        modifier = modifier
            .clip(CircleShape)
            .size(48.dp)
            .background(colors.backgroundColor.color),
        contentAlignment = Alignment.Center
    ) {
        JDSText(
            modifier = Modifier.padding(dimensionResource(R.dimen.size_spacing_s)),
            text = text,
            style = TypographyManager.get().textButton(),
            color = colors.contentColor
        )
    }
}

@Composable
fun JDSDatePickerButton(
    modifier: Modifier = Modifier,
    kind: DatePickerButtonType,
    text: String = "",
    disabled: Boolean = false,
    onClick: () -> Unit
) {
    // An empty label returns early, so no colors are looked up and no click target is created.
    if (text.isEmpty()) return
    val interactionSource = remember { MutableInteractionSource() }
    // Colors are recomputed on every recomposition, and they read the pressed state of this same
    // interaction source.
    val colors = JioDatePickerButtonColors(interactionSource, kind)
    // Disabled buttons are drawn at 30% opacity and stop taking clicks. Only SECONDARY gets a 1dp
    // border, which is transparent when no border color is given. No ripple is drawn, so pressed
    // feedback comes only from the colors.
    val datePickerModifier = modifier
        .alpha(if (disabled) 0.3F else 1F)
        .then(
            if (kind == DatePickerButtonType.SECONDARY) {
                Modifier.border(
                    BorderStroke(1.dp, colors.borderColor?.color ?: Color.Transparent),
                    if (text.isEmpty()) CircleShape else RoundedCornerShape(dimensionResource(id = R.dimen.size_radius_pill))
                )
            } else Modifier
        )
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = !disabled,
            onClick = onClick
        )

    if (text.isNotEmpty()) {
        DatePickerTextButton(
            modifier = datePickerModifier,
            text = text,
            disabled = disabled,
            colors = colors
        )
    }
}
