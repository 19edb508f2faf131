package com.galsavik.ds.compose.listblock

import androidx.compose.runtime.Composable

/**
 * An abstract class that represents the base for providing prefix UI components
 * to be displayed in the `ListBlock` composable.
 *
 * The [PrefixProvider] defines a contract for rendering a UI element in the
 * "Prefix" position, such as an icon, image, avatar, or button. It also provides a
 * property to determine the type of prefix being used.
 *
 */
public sealed class PrefixProvider() {

    /**
     * Renders the prefix UI component.
     *
     * The base implementation renders nothing; subclasses override this method
     * to implement their specific UI logic, such as rendering images, avatars, or buttons.
     */
    @Composable
    public open fun PrefixUI(){}

    /**
     * Retrieves the type of the prefix UI component provided.
     *
     * This property is used to determine the specific type of prefix (e.g., ICON, IMAGE,
     * AVATAR, BUTTON, or NONE) to correctly handle and organize the rendering logic
     * in the `ListBlock` composable.
     *
     * @see PrefixType For the list of possible prefix types.
     */
    public val type:PrefixType
        get() {
            // Checks run in order and the first match wins; any subclass not listed, including
            // PrefixNone, falls to NONE. Because the class is sealed, a new subclass must be added
            // here or it will be reported as NONE.
            return if (this@PrefixProvider is PrefixIconProvider)
                PrefixType.ICON else if (this@PrefixProvider is PrefixAvatarProvider)
                PrefixType.AVATAR else if (this@PrefixProvider is PrefixImageProvider)
                PrefixType.IMAGE else if (this@PrefixProvider is PrefixButtonProvider)
                PrefixType.BUTTON else PrefixType.NONE
        }
}
