/*
 * Shows a platform dialog around DetectDialogCard for the given language name and funnels every
 * outcome into one Boolean callback.
 */
package com.galsavik.translation.ui.translate.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import welrovan.DetectDialogCard

@Preview
@Composable
private fun InputWelroVanDialogPreview() {
    Box(modifier = Modifier.background(Color.White)) {
        InputWelroVanDialog("English") {}
    }
}

@Composable
fun InputWelroVanDialog(
    languageName: String,
    onDismissRequest: (Boolean) -> Unit
) {
    // A back press or outside tap reports true, and the card reports its own value through the
    // same callback.
    Dialog(
        onDismissRequest = { onDismissRequest.invoke(true) }
    ) {
        DetectDialogCard(detectedLanguage = languageName, onDialogResult = onDismissRequest)
    }
}
