/*
 * Wraps CallEndDialogContent in a Compose Dialog. A back press or a tap outside calls onDismiss,
 * not the cancel callback.
 */
package com.galsavik.translation.ui.call.helper

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import ui.compose.CallEndDialogContent

@Composable
fun CallEndDialog(
    onDismiss: () -> Unit,
    onEndButtonClick: () -> Unit,
    onCancelButtonClick: () -> Unit
) {
    Dialog(
        onDismissRequest = onDismiss
    ) {
            // The arguments are positional, cancel first and then end, so swapping them would swap
            // the buttons' effects.
            CallEndDialogContent(onCancelButtonClick, onEndButtonClick)
    }
}
