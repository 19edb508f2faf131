/*
 * Draws the close drawable tinted black, with a content description looked up under the cancel
 * key. The class has no state, so callers reuse the shared INSTANCE.
 */
package reportdialog

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.galsavik.translation.R
import unnamed.LocalizationManager

class CancelIconComposable {
    companion object {
        val INSTANCE: CancelIconComposable = CancelIconComposable()
    }

    @Composable
    operator fun invoke() {
        Icon(
            painterResource(R.drawable.ic_close), LocalizationManager.getLocalizedString("cancel"),
            tint = Color(0xFF000000)
        )

    }
}
