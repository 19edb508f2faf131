/*
 * Draws the toolbar's left-arrow back icon, tinted with purpleDark.
 */
package app.ui.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.galsavik.translation.theme.purpleDark

/**
 * Displays the [KeyboardArrowLeft] back icon of the toolbar
 */
@Composable
fun ToolBarBackIcon() {
    // The fixed "Back" description is the text that accessibility services announce for this icon.
    Icon(
        imageVector = Icons.Filled.KeyboardArrowLeft,
        contentDescription = "Back",
        tint = purpleDark,
    )
}
