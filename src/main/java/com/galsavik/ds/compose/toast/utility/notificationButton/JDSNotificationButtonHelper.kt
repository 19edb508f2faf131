/*
 * Resolves the colors of a notification button from its type and whether it is pressed. The
 * pressed flag is read from the interaction source as Compose state, so a press or release
 * recomposes the caller with the new background.
 */
package com.galsavik.ds.compose.toast.utility.notificationButton

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue

import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.themes.JdsTheme

@Composable
internal fun JioNotificationButtonColors(
    interactionSource: MutableInteractionSource,
    type: NotificationButtonType = NotificationButtonType.SECONDARY
): JioNotificationDefaultButtonColors {
    //interaction sources
    val isPressed by interactionSource.collectIsPressedAsState()

    //default colors
    var backgroundColor: JDSColor? = null
    var contentColor: JDSColor? = null
    var borderColor: JDSColor? = null

    // The when covers both NotificationButtonType constants, so every call takes exactly one
    // branch.
    when (type) {
        NotificationButtonType.SECONDARY -> {
            contentColor = JdsTheme.colors.colorPrimaryGray60
            // For example, while pressed the background is colorPrimary30, and once released it is
            // transparent.
            backgroundColor = if (isPressed) JdsTheme.colors.colorPrimary30 else JdsTheme.colors.colorTransparent
            borderColor = JdsTheme.colors.colorPrimary20
        }
        // This branch sets no content color, so contentColor stays null for TERTIARY.
        NotificationButtonType.TERTIARY -> {
            backgroundColor = if (isPressed) JdsTheme.colors.colorPrimary40 else JdsTheme.colors.colorTransparent
            borderColor = JdsTheme.colors.colorPrimary20
        }
    }

    // Both branches set backgroundColor and borderColor, so the !! assertions hold for each type,
    // and the nullable contentColor is passed as the third argument.
    return JioNotificationDefaultButtonColors(backgroundColor!!, borderColor!!, contentColor)
}
