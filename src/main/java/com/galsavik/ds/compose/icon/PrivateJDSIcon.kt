/*
 * Draws a design-system icon from a drawable resource id, sized by IconSize and optionally tinted
 * with a JDSColor.
 */
package com.galsavik.ds.compose.icon

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource

import com.galsavik.ds.compose.colors.JDSColor

@Composable
fun PrJDSIcon(
    modifier: Modifier = Modifier,
    size: IconSize = IconConstants.defaultSize,
    color: JDSColor? = null,
    contentDescription: String = "",
    iconData: Any?
) {
    // A null or zero iconData draws nothing, since 0 is never a valid Android resource id.
    if (iconData != null && iconData != 0) {
        // Only drawable resource ids are drawn; other icon data shows nothing.
        when (iconData) {
            is Int -> {
                // Size comes from iconOnly, so IconSize.L gives a 32dp icon with no background. A
                // null color becomes Color.Unspecified, which keeps the drawable's own colors.
                Icon(

                    painter = painterResource(id = iconData),
                    contentDescription = contentDescription,
                    modifier = modifier
                        .size(size.iconOnly().icon)
                        .testTag(IconConstants.IconTestTag),
                    tint = color?.color ?: Color.Unspecified,
                )
            }
        }
    }
}
