/*
 * Draws the same black close icon with the same "dismiss" description as CloseIconBlackContent, so
 * the two render identically.
 */
package app.history.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galsavik.translation.R

@Composable
internal fun CloseIconContent() {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = stringResource(R.string.dismiss),
        tint = Color.Black,
    )
}
