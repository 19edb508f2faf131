package com.galsavik.ds.compose.listblock

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.ds.compose.avatar.JDSAvatar

/**
 * A [PrefixProvider] implementation that displays a [JDSAvatar] as the prefix UI.
 *
 * This class is designed to render a customizable avatar in the prefix section
 * of a `ListBlock` composable. It leverages the [JDSAvatar] component to display
 * various avatar kinds, such as images or initials, based on the configuration
 * provided through [AvatarAttr].
 *
 * ## Usage Example:
 * ```kotlin
 * val avatarProvider = PrefixAvatarProvider(
 *     avatarAttr = AvatarAttr(
 *         kind = AvatarKind.IMAGE,
 *         size = AvatarSize.MEDIUM,
 *         image = "https://example.com/avatar.png"
 *     )
 * )
 * ```
 *
 * ## Parameters:
 * - [avatarAttr]: The attributes of the avatar, including its kind, size, and content.
 * - [modifier]: A [Modifier] held by this provider; it is not applied to the avatar.
 *
 * ## Composables:
 * - The [PrefixUI] method renders the avatar using the [JDSAvatar] composable.
 *
 * ## Implementation Details:
 * - The [PrefixUI] method delegates the rendering of the avatar to [JDSAvatar].
 *
 * @see PrefixProvider For the base class defining prefix UI behavior.
 * @see AvatarAttr For the attributes defining the avatar's appearance.
 * @see JDSAvatar For the underlying avatar composable used to render the UI.
 */
public class PrefixAvatarProvider(
  private val avatarAttr: AvatarAttr,
  public val modifier: Modifier = Modifier
): PrefixProvider() {
  /**
   * Renders only the avatar; the provider's modifier is never passed to JDSAvatar, so layout
   * changes through it have no effect here.
   */
  @Composable
  override fun PrefixUI(){
    // The base PrefixUI renders nothing, so this call adds no content; it keeps the override
    // chained to the base contract.
    super.PrefixUI()
    // Every field comes straight from avatarAttr with no defaults or checks here, so null image or
    // initials reach JDSAvatar unchanged.
    JDSAvatar(
      kind = avatarAttr.kind,
      size = avatarAttr.size,
      image = avatarAttr.image,
      initials = avatarAttr.initials,
      onClick = avatarAttr.onClick
    )
  }

  /**
   * Fixed name with no attribute values, so two providers with different avatars print the same
   * text.
   */
  override fun toString(): String {
    return "PrefixAvatarProvider"
  }
}
