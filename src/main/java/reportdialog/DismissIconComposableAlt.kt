/*
 * Draws the same black close icon with the Dismiss description as DismissIconComposable. It
 * exposes its own shared INSTANCE and holds no state.
 */
package reportdialog

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.galsavik.translation.R

class DismissIconComposableAlt {
    companion object {
        val INSTANCE: DismissIconComposableAlt = DismissIconComposableAlt()
    }
    @Composable
    operator fun invoke() {
        Icon(
            painterResource(R.drawable.ic_close), "Dismiss",
            tint = Color(0xFF000000)
        )
    }
}
