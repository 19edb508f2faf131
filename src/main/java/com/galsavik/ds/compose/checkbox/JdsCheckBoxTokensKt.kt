/*
 * Builds the checkbox's visual tokens for one size and selection/focus state. Dimensions come from
 * Android dimension resources, colors from the current JdsTheme, and text styles from
 * TypographyManager. Because it calls dimensionResource and reads JdsTheme, it must run during
 * composition. In both branches, labelColor is the only token that depends on isSelected or
 * isFocused, and helperBlockColor stays gray80 either way.
 */
package com.galsavik.ds.compose.checkbox

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.feedback.JdsFeedbackSize
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager

// ─── Token resolver — size-aware ─────────────────────────────────────────────
@Composable
fun getCheckBoxTokens(
    size: JdsCheckBoxSize,
    isSelected: Boolean,
    isFocused: Boolean
): JdsCheckBoxTokens {
    // Only SMALL gets its own set; any other size value falls to else and receives the large
    // tokens. Compared with large, SMALL uses the base box size, extra-small radius as padding, a
    // fixed 12.dp icon, an xxs vertical gap and textBodyXs. For example, SMALL with isSelected
    // false and isFocused true still satisfies the OR, so the label is gray100.
    return when (size) {

        // ── SMALL ─────────────────────────────────────────────────────────
        JdsCheckBoxSize.SMALL -> JdsCheckBoxTokens(
            controlBoxSize    = dimensionResource(id = R.dimen.size_spacing_base),
            controlBoxRadius  = dimensionResource(id = R.dimen.size_radius_small),
            controlBoxPadding = dimensionResource(id = R.dimen.size_radius_extra_small),
            controlIconSize   = 12.dp,
            controlIconColor  = JdsTheme.colors.colorPrimaryInverse.color,

            gap               = dimensionResource(id = R.dimen.size_spacing_xs),
            verticalGap       = dimensionResource(id = R.dimen.size_spacing_xxs),

            labelStyle        = TypographyManager.get().textBodyXs(),
            labelColor        = if (isSelected || isFocused) JdsTheme.colors.colorPrimaryGray100 else JdsTheme.colors.colorPrimaryGray80,


            feedbackBlockSize = JdsFeedbackSize.SMALL,

            helperBlockStyle = TypographyManager.get().textBodyXs(),
            helperBlockColor = JdsTheme.colors.colorPrimaryGray80
        )

        // ── LARGE (default) ───────────────────────────────────────────────
        else -> JdsCheckBoxTokens(
            controlBoxSize    = dimensionResource(id = R.dimen.size_spacing_m),
            controlBoxRadius  = dimensionResource(id = R.dimen.size_radius_small),
            controlBoxPadding = dimensionResource(id = R.dimen.size_spacing_xxs),
            controlIconSize   = IconSize.S.iconOnly().icon,
            controlIconColor  = JdsTheme.colors.colorPrimaryInverse.color,

            gap               = dimensionResource(id = R.dimen.size_spacing_xs),
            verticalGap       = dimensionResource(id = R.dimen.size_spacing_xs),

            labelStyle        = TypographyManager.get().textBodyS(),
            labelColor        = if (isSelected || isFocused) JdsTheme.colors.colorPrimaryGray100 else JdsTheme.colors.colorPrimaryGray80,


            feedbackBlockSize = JdsFeedbackSize.LARGE,

            helperBlockStyle = TypographyManager.get().textBodyS(),
            helperBlockColor = JdsTheme.colors.colorPrimaryGray80
        )
    }
}
