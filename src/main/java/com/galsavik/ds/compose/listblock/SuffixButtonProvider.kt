package com.galsavik.ds.compose.listblock

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.ds.compose.button.JDSButton

/**
 * A [SuffixProvider] implementation that displays a [JDSButton] as the suffix UI.
 *
 * This class is designed to render interactive buttons in the suffix section
 * of a `ListBlock` composable. It leverages the [JDSButton] component to display
 * customizable buttons with various properties such as icons, text, and loading states.
 *
 * ## Usage Example:
 * ```kotlin
 * val buttonProvider = SuffixButtonProvider(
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
 *
 * ## Composables:
 * - The [SuffixUI] method renders the button using the [JDSButton] composable.
 *
 * ## Implementation Details:
 * - The [SuffixUI] method delegates the rendering of the button to [JDSButton].
 *
 * @see SuffixProvider For the base class defining suffix UI behavior.
 * @see ButtonAttr For the attributes defining the button's appearance and behavior.
 * @see JDSButton For the underlying button composable used to render the UI.
 */
public class SuffixButtonProvider(
  private val buttonAttr: ButtonAttr
): SuffixProvider() {
  /**
   * The modifier arrives as a parameter, yet it is only handed to the base SuffixUI and never to
   * JDSButton.
   */
  @Composable
  override fun SuffixUI(modifier: Modifier) {
    // Passes the modifier to the base implementation; JDSButton below is called without it.
    super.SuffixUI(modifier)
    // fullWidth is fixed to false so the button does not stretch across the suffix slot. icon maps
    // to start and iconLeft to end, as in the prefix button.
    JDSButton(
      kind = buttonAttr.kind,
      onClick = buttonAttr.onClick,
      icon = buttonAttr.icon,
      iconLeft = buttonAttr.iconLeft,
      text = buttonAttr.buttonText,
      size = buttonAttr.buttonSize,
      state = buttonAttr.buttonState,
      loading = buttonAttr.isLoading,
      disabled = buttonAttr.disabled,
      fullWidth = false
    )
  }

  /**
   * Constant label that ignores buttonAttr.
   */
  override fun toString(): String {
    return "SuffixButtonProvider"
  }
}
