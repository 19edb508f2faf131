package app.translation.ui

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import unnamed.MultipleEventsCutterManager

/**
 * Builds a clickable modifier whose clicks go through the given events cutter,
 * so that rapid repeated clicks are not all delivered.
 */
fun clickableSingleModifier(
    enabled: Boolean,
    onClickLabel: String?,
    role: Role?,
    onClick: () -> Unit
): @Composable (MultipleEventsCutterManager) -> Modifier = { manager ->
    val indication = LocalIndication.current
    val interactionSource = remember { MutableInteractionSource() }
    Modifier.clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = { manager.processEvent { onClick() } }
    )
}
