/*
 * Shows the update prompt as a dialog whose exits depend on forceUpgrade. When it is true, back
 * press, outside taps and the dismiss request all do nothing, and only Update is offered. When it
 * is false, back press or Maybe later calls onMaybeLaterPressed, while taps outside still do
 * nothing. Closing the dialog is left to the caller, who must stop composing it in the callbacks.
 */
package com.galsavik.translation.ui.recenttab.helper

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.galsavik.translation.theme.pink60
import com.galsavik.translation.ui.common.view.JioColorButton

/**
 * Asks the user to update the app. A forced upgrade offers no way out: no "Maybe later" and back
 * does not dismiss it.
 */
@Composable
fun AppUpdateCard(
    onMaybeLaterPressed: () -> Unit,
    onUpdatePressed: () -> Unit,
    forceUpgrade: Boolean,
) {
    // The forceUpgrade check here repeats the one in the properties, so a dismiss request from any
    // source is ignored for a forced update.
    Dialog(
        onDismissRequest = { if (!forceUpgrade) onMaybeLaterPressed() },
        properties = DialogProperties(dismissOnBackPress = !forceUpgrade, dismissOnClickOutside = false)
    ) {
        Column(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(16.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(text = "Update available", fontSize = 20.sp, fontWeight = FontWeight.W700, color = Color(0xFF141414))
            // The body text also changes with forceUpgrade, telling a forced user that this
            // version cannot continue.
            Text(
                text = if (forceUpgrade) "This version is no longer supported. Please update to continue."
                else "A new version of the app is available.",
                fontSize = 14.sp,
                color = Color(0xA6000000)
            )
            JioColorButton(modifier = Modifier.fillMaxWidth(), onClick = onUpdatePressed, text = "Update")
            // Without this button a forced update has no way to close the dialog.
            if (!forceUpgrade) {
                TextButton(modifier = Modifier.fillMaxWidth(), onClick = onMaybeLaterPressed) {
                    Text(text = "Maybe later", color = pink60, fontWeight = FontWeight.W700)
                }
            }
        }
    }
}
