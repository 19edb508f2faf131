package com.galsavik.ds.compose.listblock

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.ds.compose.icon.JDSIcon

/**
 * A [PrefixProvider] implementation that displays a [JDSIcon] as the prefix UI.
 *
 * This class is designed to render icons in the prefix section of a `ListBlock`
 * composable. It leverages the [JDSIcon] component to display icons
 * with customizable size, color, and type based on the provided [IconAttr].
 *
 * ## Usage Example:
 * ```kotlin
 * val iconProvider = PrefixIconProvider(
 *     iconAttr = IconAttr(
 *         size = IconSize.MEDIUM,
 *         color = IconColor(Color.Blue),
 *         kind = IconType.DEPENDENT,
 *         iconData = "ic_user"
 *     )
 * )
 * ```
 *
 * ## Parameters:
 * - [iconAttr]: The attributes of the icon, including size, color, type, and icon data.
 * - [modifier]: Custom [Modifier] to modify the layout of the icon.
 *
 * ## Composables:
 * - The [PrefixUI] method renders the icon using the [JDSIcon] composable.
 *
 * ## Implementation Details:
 * - The [PrefixUI] method delegates the rendering of the icon to [JDSIcon].
 *
 * @see PrefixProvider For the base class defining prefix UI behavior.
 * @see IconAttr For the attributes defining the icon's appearance and behavior.
 * @see JDSIcon For the underlying icon composable used to render the UI.
 */
public class PrefixIconProvider(
    private val iconAttr: IconAttr,
    public val modifier: Modifier = Modifier,
): PrefixProvider() {
    /**
     * Unlike the avatar and button providers, this one forwards its modifier, so sizing or padding
     * set on the provider applies to the icon.
     */
    @Composable
    override fun PrefixUI() {
        // The base PrefixUI renders nothing; the call only keeps the override chained.
        super.PrefixUI()
        // iconAttr.kind is passed as JDSIcon's type argument; the attribute name and parameter
        // name differ.
        JDSIcon(
            modifier = modifier,
            size = iconAttr.size,
            color = iconAttr.color,
            kind = iconAttr.kind,
            iconData = iconAttr.iconData
        )
    }

    /**
     * Constant label without iconAttr details.
     */
    override fun toString(): String {
        return "PrefixIconProvider"
    }
}
