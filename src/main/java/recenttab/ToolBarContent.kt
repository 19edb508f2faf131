/*
 * Draws a clickable profile avatar inside a row: a padded 40dp box wraps ParticipantProfileView,
 * and subtitle is passed through as its image URL.
 */
package recenttab

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galsavik.translation.theme.profileColor
import com.galsavik.translation.ui.common.view.ParticipantProfileView

@Composable
fun RowScope.ToolBarContent(
    name: String,
    subtitle: String,
    onClick: () -> Unit,
    showBadge: Boolean
) {
    // Padding comes before size and clickable, so the 24dp margins on each side are not part of
    // the tap target; only the inner 40dp box responds to clicks.
    Box(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .size(40.dp)
            .clickable(onClick = onClick)
    ) {
        // The size of 40 matches the box's 40.dp. showBadge is passed as showPro, so it marks a
        // pro user.
        ParticipantProfileView(
            name = name,
            imageUrl = subtitle,
            circleSize = 40,
            textSize = 15.sp,
            backgroundColor = profileColor,
            showPro = showBadge
        )
    }
}
