/*
 * Default icon settings: medium size, DEFAULT kind with no fill, PRIMARY color, an empty
 * description and a test tag.
 */
package com.galsavik.ds.compose.icon

object IconConstants {
    const val defaultContentDescription = ""
    const val IconTestTag = "JDSIcon"

    val defaultSize: IconSize
        get() = IconSize.M

    val defaultKind: IconKind
        get() = IconKind.DEFAULT

    val defaultIconColor: IconColor
        get() = IconColor.PRIMARY
}
