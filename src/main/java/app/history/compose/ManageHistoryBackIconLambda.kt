/*
 * Draws a filled, left-pointing Material arrow tinted purpleDark as a no-argument composable. Its
 * accessibility description is a fixed English string, not a localized resource.
 */
package app.history.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.galsavik.translation.theme.purpleDark

object ManageHistoryBackIconLambda : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Icon(
            imageVector = Icons.Filled.KeyboardArrowLeft,
            contentDescription = "Back",
            tint = purpleDark
        )
    }
}
