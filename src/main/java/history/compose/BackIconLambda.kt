/*
 * Draws the left-arrow back icon tinted purpleDark and labelled "Back" for accessibility.
 */
package history.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.galsavik.translation.theme.purpleDark

@Composable
fun BackIconLambda() {
    // The Icon has no click handling of its own.
    Icon(
        imageVector = Icons.Filled.KeyboardArrowLeft,
        contentDescription = "Back",
        tint = purpleDark
    )
}
