/*
 * Draws a 32 dp left-arrow back icon in a fixed tint, with "Back" as its accessibility
 * description. The class holds no state, so the companion keeps one shared instance that callers
 * can reuse instead of building new ones.
 */
package onboarding.composables

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class BackIconLambda {
    @Composable
    operator fun invoke() {
        Icon(
            tint = Color(0xFF08F005D),
            imageVector = Icons.Filled.KeyboardArrowLeft,
            contentDescription = "Back",
            modifier = Modifier.size(32.dp)
        )
    }

    companion object {
        val instance = BackIconLambda()
    }
}
