/*
 * Draws the close drawable tinted black, with the fixed content description Dismiss, which is not
 * localized. The class has no state, so callers use the shared INSTANCE.
 */
package reportdialog

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.galsavik.translation.R

class DismissIconComposable {
    companion object {
        val INSTANCE: DismissIconComposable = DismissIconComposable()
    }
    @Composable
    operator fun invoke() {
        Icon(
            painterResource(R.drawable.ic_close), "Dismiss",
            tint = Color(0xFF000000)
        )
    }
}
