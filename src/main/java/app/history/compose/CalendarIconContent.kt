/*
 * Draws the calendar icon with its localized description; with no tint given, Icon falls back to
 * the surrounding content color.
 */
package app.history.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galsavik.translation.R

@Composable
internal fun CalendarIconContent() {
    Icon(
        painter = painterResource(R.drawable.ic_calendar),
        contentDescription = stringResource(R.string.calendar),
    )
}
