/*
 * Draws a 40 dp tappable circle holding the user's profile view, inset 16 dp on each side.
 */
package com.galsavik.translation.ui.recenttab

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galsavik.translation.ui.common.view.ParticipantProfileView

/**
 * The user's picture (or initials) at the end of the home toolbar; a tap opens the profile and
 * showBadge marks a pro user.
 */
@Composable
fun ProfileAvatar(name: String, imageUrl: String, showBadge: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .size(40.dp)
            .clickable(onClick = onClick)
    ) {
        // The picture is sized 40 to match the Box, which owns the click.
        ParticipantProfileView(name = name, imageUrl = imageUrl, circleSize = 40, showPro = showBadge)
    }
}
