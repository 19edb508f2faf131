/*
 * Groups an icon's data with its size, color and kind settings.
 */
package com.galsavik.ds.compose.listblock

import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize

/**
 * iconData is typed Any?, so it accepts any value, including null.
 */
data class IconAttr(
    val iconData:Any?,
    val size:IconSize,
    val color:IconColor,
    val kind:IconKind
)
