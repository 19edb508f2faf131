/*
 * Draws a left-pointing arrow icon tinted purpleDark, with the content description "Back", as a
 * composable lambda that can be passed wherever a `@Composable () -> Unit` is expected.
 */
package app.ui.favourite

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.galsavik.translation.theme.purpleDark

/**
 * A singleton object, so every caller shares the same lambda instance.
 */
object BackIconLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            imageVector = Icons.Filled.KeyboardArrowLeft,
            contentDescription = "Back",
            tint = purpleDark,
        )
    }
}
