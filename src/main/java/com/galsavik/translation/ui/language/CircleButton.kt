/*
 * A fixed-height, fully rounded Material 3 button with its own colours for the enabled and
 * disabled states.
 */
package com.galsavik.translation.ui.language

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galsavik.translation.theme.grey_20
import com.galsavik.translation.theme.pink60

/**
 * A pill button of a sheet's button row; a disabled one is grey with dark text so it reads as not
 * available yet.
 */
@Composable
fun CircleButton(text: String, isEnabled: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // A 50 dp corner radius on a 48 dp height is more than half the height, so the ends become
    // full semicircles. When isEnabled is false, Button ignores clicks and draws the disabled
    // colours.
    Button(
        onClick = onClick,
        enabled = isEnabled,
        modifier = modifier.height(48.dp),
        shape = RoundedCornerShape(50.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = pink60,
            contentColor = Color.White,
            disabledContainerColor = grey_20,
            disabledContentColor = Color(0xA6000000)
        )
    ) {
        // W700 is the bold weight.
        Text(text = text, fontWeight = FontWeight.W700)
    }
}
