/*
 * Defines one filled Material 3 button with fixed enabled and disabled container colors, a text
 * label and optional leading and trailing slots. Each slot, when present, is separated from the
 * label by a horizontal spacer, so the row reads slot, gap, label, gap, slot. A private sample
 * function calls the button with default settings.
 */
package com.galsavik.translation.ui.common.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun JioBoarderButtonPreview() {
    JioColorButton(onClick = {}, text = "Get started")
}

// Button with custom container colors
@Composable
fun JioColorButton(
    modifier: Modifier = Modifier,
    values: PaddingValues = ButtonDefaults.ContentPadding,
    onClick: () -> Unit,
    text: String,
    leading: (@Composable RowScope.() -> Unit)? = null,
    trailing: (@Composable RowScope.() -> Unit)? = null,
    spacing: Int = 18,
    enabled: Boolean = true,
    fontSize: Int? = null,
) {
    // The disabled container color shows whenever enabled is false, and clicks are ignored in that
    // state.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(0xFF08F005D),
            disabledContainerColor = Color(0xFF0DDB3CE)
        ),
        contentPadding = values,
    ) {
        if (leading != null) {
            leading()
            // The gap follows the leading slot only when that slot exists, so a button with no
            // slots has no stray space.
            Spacer(modifier = Modifier.width(spacing.dp))
        }
        // A null font size maps to TextUnit.Unspecified, so the label keeps the size from the
        // inherited text style.
        Text(text = text, fontSize = fontSize?.sp ?: TextUnit.Unspecified)
        if (trailing != null) {
            Spacer(modifier = Modifier.width(spacing.dp))
            trailing()
        }
    }
}
