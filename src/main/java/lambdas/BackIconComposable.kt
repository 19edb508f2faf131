/*
 * Draws a filled left-arrow icon tinted purpleDark, with "Back" as its accessibility description;
 * it is called directly as BackIconComposable() inside a composable.
 */
package lambdas

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.galsavik.translation.theme.purpleDark

object BackIconComposable {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Filled.KeyboardArrowLeft,
            contentDescription = "Back",
            tint = purpleDark,
        )
    }
}
