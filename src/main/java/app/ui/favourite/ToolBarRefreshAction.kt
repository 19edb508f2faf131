/*
 * Draws a refresh icon for use inside a toolbar row and forwards taps to the onRefresh callback
 * given at construction. Because invoke extends RowScope, it can only be called from within a
 * Row's content.
 */
package app.ui.favourite

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galsavik.translation.R
import com.galsavik.translation.util.clickableSingle
import unnamed.LocalizationManager

internal class ToolBarRefreshAction(
    private val onRefresh: () -> Unit,
) {
    @Composable
    operator fun RowScope.invoke() {
        Box {
            // The icon sits at the end of its box with 24dp side padding, and clickableSingle runs
            // onRefresh when it is tapped.
            Image(
                painter = painterResource(id = R.drawable.ic_refresh),
                contentDescription = LocalizationManager.getLocalizedString("refresh"),
                modifier =
                    Modifier
                        .align(Alignment.CenterEnd)
                        .padding(horizontal = 24.dp)
                        .clickableSingle { onRefresh() },
            )
        }
    }
}
