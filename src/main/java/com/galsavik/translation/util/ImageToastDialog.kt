/*
 * Shows a message as a full-width toast card in a dialog; tapping the card and dismissing the
 * dialog both call onDismiss.
 */
package com.galsavik.translation.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.translation.ui.ImageToastContent

/**
 * Shows [message] as the yellow toast card over the screen. The screens keep the message in their
 * view model, so the card stays until a tap anywhere (or back) calls [onDismiss], which clears it.
 */
@Composable
fun ImageToastDialog(message: String, onDismiss: () -> Unit) {
    // usePlatformDefaultWidth false lets the card size itself instead of taking the platform's
    // dialog width.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        ImageToastContent(onClick = onDismiss, text = message)
    }
}
