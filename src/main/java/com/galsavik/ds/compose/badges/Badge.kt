/*
 * Draws a pill-shaped badge: one line of text with an optional leading icon, in one of two styles.
 * JDSBadge returns early on an empty label, then branches on kind. SERVICE builds a translucent
 * grey pill inline with fixed spacing. Every other kind goes to DrawNormalBadge, which takes its
 * radius, padding, icon size and text style from the BadgeSize entry. Both paths place the icon
 * and text in a vertically centred Row, and both apply the background before the padding.
 */
package com.galsavik.ds.compose.badges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.common.ThemePreviewProvider
import com.galsavik.ds.compose.common.getThemesForPreview
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.icon.PrJDSIcon
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.ds.compose.typography.TypographyManager

@Composable
fun JDSBadge(
    modifier: Modifier = Modifier,
    label: String,
    icon: Any? = null,
    size: BadgeSize = BadgeSize.MEDIUM,
    kind: BadgeKind = BadgeKind.NORMAL
) {
    // Nothing is drawn for an empty label
    if (label.isEmpty()) return

    // This branch ignores size and uses only fixed dimension resources; its end padding
    // (spacing_s) is wider than its start, top and bottom padding (spacing_xxs).
    if (kind == BadgeKind.SERVICE) {
        // wrapContentSize comes first so the pill hugs its content, and background comes before
        // padding so the grey fill also covers the padded area.
        val mod = modifier
            .wrapContentSize()
            .background(
                colorResource(R.color.grey_transparent_50opa),
                RoundedCornerShape(dimensionResource(R.dimen.size_radius_pill))
            )
            .padding(
                start = dimensionResource(R.dimen.size_spacing_xxs),
                top = dimensionResource(R.dimen.size_spacing_xxs),
                end = dimensionResource(R.dimen.size_spacing_s),
                bottom = dimensionResource(R.dimen.size_spacing_xxs),
            )

        Row(
            modifier = mod,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (icon != null) {
                JDSIcon(
                    iconData = icon,
                    contentDescription = "icon",
                    size = IconSize.M,
                    color = null,
                    kind = IconKind.DEFAULT
                )
            }
            // The spacer sits outside the icon check, so a service badge with no icon still begins
            // with an xs gap before its text.
            Spacer(Modifier.width(dimensionResource(R.dimen.size_spacing_xs)))
            JDSText(
                text = label,
                style = TypographyManager.get().textBodyMBold(),
                color = JdsTheme.colors.colorWhite,
                maxLines = 1,
            )
        }
    } else {
        // Every kind other than SERVICE, including the default NORMAL, is drawn here with the
        // size-driven styling.
        DrawNormalBadge(modifier, size, label, icon)
    }
}

@Composable
private fun DrawNormalBadge(
    modifier: Modifier, size: BadgeSize, label: String, icon: Any?
) {
    // Only this path sets the test tag, so a lookup by "JDSBadges" never matches a SERVICE badge.
    val mod = modifier.testTag("JDSBadges")
        .wrapContentSize()
        .background(
            JdsTheme.colors.colorSparkle60.color,
            RoundedCornerShape(dimensionResource(size.borderRadius))
        )
        .padding(
            horizontal = (dimensionResource(size.horizontalPadding)),
            vertical = (dimensionResource(size.verticalPadding))
        )

    Row(
        modifier = mod,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding is applied before size, so the icon keeps its full iconSize and the
        // iconTextPadding gap is added outside it on the end side.
        if (icon != null) {
            PrJDSIcon(
                iconData = icon,
                contentDescription = "icon",
                modifier = Modifier
                    .padding(end = dimensionResource(size.iconTextPadding))
                    .size(dimensionResource(size.iconSize)),
                color = JdsTheme.colors.colorSparkleGray20
            )
        }
        // Kotlin's uppercase() is locale-invariant, so a label such as "new" always renders as
        // "NEW" whatever the device locale.
        val uppercaseLabel = label.uppercase()

        JDSText(
            text = uppercaseLabel,
            style = size.textStyle,
            color = JdsTheme.colors.colorSparkleGray20,
            maxLines = 1,
        )
    }
}

@Composable
@Preview
private fun BadgeMultiThemePreview(
    @PreviewParameter(ThemePreviewProvider::class) themeName: String,
) {
    JdsTheme(
        theme = getThemesForPreview(LocalContext.current, themeName),
    ) {
    }
}


@Composable
@Preview(showBackground = true, showSystemUi = true)
private fun JDSBadgePreView() {
    JdsTheme(theme = ThemeManager.getInstance(LocalContext.current).current) {
    }
}
