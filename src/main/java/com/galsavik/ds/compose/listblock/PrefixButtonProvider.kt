package com.galsavik.ds.compose.listblock

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.ds.compose.button.JDSButton

/**
 * A [PrefixProvider] implementation that displays a [JDSButton] as the prefix UI.
 *
 * This class is designed to render interactive buttons in the prefix section
 * of a `ListBlock` composable. It leverages the [JDSButton] component to display
 * customizable buttons with various properties such as icons, text, and loading states.
 *
 * ## Usage Example:
 * ```kotlin
 * val buttonProvider = PrefixButtonProvider(
 *     buttonAttr = ButtonAttr(
 *         kind = ButtonType.PRIMARY,
 *         buttonText = "Click Me",
 *         buttonSize = ButtonSize.MEDIUM
 *     )
 * )
 * ```
 *
 * ## Parameters:
 * - [buttonAttr]: The attributes of the button, including its type, text, size, and state.
 * - [modifier]: A [Modifier] held by this provider; it is not applied to the button.
 *
 * ## Composables:
 * - The [PrefixUI] method renders the button using the [JDSButton] composable.
 *
 * ## Implementation Details:
 * - The [PrefixUI] method delegates the rendering of the button to [JDSButton].
 *
 * @see PrefixProvider For the base class defining prefix UI behavior.
 * @see ButtonAttr For the attributes defining the button's appearance and behavior.
 * @see JDSButton For the underlying button composable used to render the UI.
 */
public class PrefixButtonProvider(
    private val buttonAttr: ButtonAttr,
    public val modifier: Modifier = Modifier
): PrefixProvider() {
    /**
     * Renders only the button; unlike the icon and image providers, the held modifier is not
     * forwarded to JDSButton.
     */
    @Composable
    override fun PrefixUI(){
        // The base PrefixUI is empty, so this call draws nothing before the button.
        super.PrefixUI()
        // fullWidth is forced to false so the button keeps its own width inside the prefix slot.
        // Note icon feeds start and iconLeft feeds end, exactly as the attribute names stand.
        JDSButton(
            kind = buttonAttr.kind,
            icon = buttonAttr.icon,
            iconLeft = buttonAttr.iconLeft,
            text = buttonAttr.buttonText,
            size = buttonAttr.buttonSize,
            state = buttonAttr.buttonState,
            loading = buttonAttr.isLoading,
            disabled = buttonAttr.disabled,
            fullWidth = false,
            onClick = buttonAttr.onClick
        )
    }

    /**
     * Constant label that ignores buttonAttr, so it cannot tell two button prefixes apart.
     */
    override fun toString(): String {
        return "PrefixButtonProvider"
    }
}
