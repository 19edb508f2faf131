package com.galsavik.translation.util

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * A blocking spinner while a request runs (e.g. a call being set up); back and outside taps do
 * not close it, so [onDismiss] only runs if the platform dismisses the dialog.
 */
@Composable
fun ProgressDialog(onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
        Box(Modifier.background(Color.White, RoundedCornerShape(12.dp)).padding(24.dp)) {
            CircularProgressIndicator()
        }
    }
}
