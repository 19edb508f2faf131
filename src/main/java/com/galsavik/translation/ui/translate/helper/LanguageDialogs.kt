/*
 * Provides the dialogs raised by language detection. The confirm dialog leaves its layout to a
 * card that reports one yes/no answer, and this code turns that answer into one of two callbacks.
 * The unsupported and undetected messages share one private layout and differ only in the text the
 * caller passes.
 */
package com.galsavik.translation.ui.translate.helper

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.galsavik.translation.ui.common.view.JioColorButton
import unnamed.LocalizationManager
import welrovan.DetectDialogCard

/**
 * Asks whether to switch the input to the detected language: "yes" confirms, "no" cancels and a
 * tap outside or back only dismisses.
 */
@Composable
fun DetectLanguageDialog(
    languageLocalName: String,
    onCancel: () -> Unit,
    onOk: () -> Unit,
    onDismiss: () -> Unit
) {
    // Back and outside taps go to onDismiss only; neither answer calls onDismiss, so the caller
    // must also hide the dialog from onOk and onCancel.
    Dialog(onDismissRequest = onDismiss) {
        // The card reports a single boolean: true runs onOk, false runs onCancel.
        DetectDialogCard(detectedLanguage = languageLocalName) { yes -> if (yes) onOk() else onCancel() }
    }
}

/** Tells that the detected language is one the app does not translate. */
@Composable
fun UnSupportedLanguageDialog(text: String, onDismiss: () -> Unit) = LanguageMessageDialog(text, onDismiss)

/** Tells that no language could be made out from the input. */
@Composable
fun UndetectedLanguageDialog(text: String, onDismiss: () -> Unit) = LanguageMessageDialog(text, onDismiss)

/** A message with one "ok" button; either the button or a tap outside closes it. */
@Composable
private fun LanguageMessageDialog(text: String, onDismiss: () -> Unit) {
    // The OK button and an outside tap both call the same onDismiss, so the caller cannot tell
    // which closed the message.
    Dialog(onDismissRequest = onDismiss) {
        Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
            Column(modifier = Modifier.background(Color.White).padding(20.dp)) {
                Text(text = text, color = Color(0xFF141414), fontSize = 16.sp)
                Spacer(modifier = Modifier.height(18.dp))
                JioColorButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onDismiss,
                    text = LocalizationManager.getLocalizedString("ok", defaultValue = "OK")
                )
            }
        }
    }
}
