package com.galsavik.translation.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.galsavik.translation.theme.pink60
import com.galsavik.translation.ui.common.view.JioColorButton
import unnamed.LocalizationManager

/**
 * Full-screen stand-in for content that needs the network; retry lets the screen try again, since
 * its own checks only rerun when the connection state changes.
 */
@Composable
fun NoInternetView(modifier: Modifier = Modifier, onRetryClick: () -> Unit) {
    Column(
        modifier = modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = LocalizationManager.getLocalizedString("oops_no_internet_connection"),
            fontSize = 20.sp,
            fontWeight = FontWeight.W700,
            color = Color(0xFF141414),
            textAlign = TextAlign.Center
        )
        Text(
            text = LocalizationManager.getLocalizedString("network_error_detail"),
            fontSize = 14.sp,
            color = Color(0xA6000000),
            textAlign = TextAlign.Center
        )
        JioColorButton(onClick = onRetryClick, text = LocalizationManager.getLocalizedString("refresh"))
    }
}

/**
 * Tells the user an action needs the network. autoShow false keeps the dialog up until it is
 * confirmed; true also lets a tap outside or back close it.
 */
@Composable
fun NoInternetDialogView(autoShow: Boolean = true, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = autoShow, dismissOnClickOutside = autoShow),
        title = { Text(text = LocalizationManager.getLocalizedString("oops_no_internet_connection")) },
        text = { Text(text = LocalizationManager.getLocalizedString("network_error_detail")) },
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(text = LocalizationManager.getLocalizedString("ok"), color = pink60)
            }
        }
    )
}
