/*
 * Draws the back-arrow icon tinted pink60, with the localized "back" string as its accessibility
 * description. It has no click handling of its own.
 */
package app.history.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galsavik.translation.R
import com.galsavik.translation.theme.pink60

@Composable
internal fun BackIconContent() {
    Icon(
        painter = painterResource(R.drawable.ic_arrow_back),
        contentDescription = stringResource(R.string.back),
        tint = pink60,
    )
}
