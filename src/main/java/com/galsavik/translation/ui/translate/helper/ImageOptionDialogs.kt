/*
 * Provides two white-card dialogs built on the same layout: a title or heading, a body, and one
 * full-width coloured button at the bottom. The error dialog has a single action, used both for
 * its button and for dismissal. The option dialog keeps a local radio choice that leaves the
 * dialog only through Continue; closing it any other way reports no choice.
 */
package com.galsavik.translation.ui.translate.helper

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.galsavik.translation.ui.common.view.JioColorButton
import com.galsavik.translation.ui.velvavio.model.ImageProcessingOption
import unnamed.LocalizationManager

/** A titled message with one OK button; [onClick] is both the button and the dismissal. */
@Composable
fun ErrorMessageDialog(title: String, message: String, onClick: () -> Unit) {
    // Back or a tap outside runs the same onClick as the OK button, so the caller sees one event
    // however the dialog closes and must stop showing it there.
    Dialog(onDismissRequest = onClick) {
        Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
            Column(modifier = Modifier.background(Color.White).padding(20.dp)) {
                Text(text = title, color = Color(0xFF141414), fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.height(8.dp))
                Text(text = message, color = Color(0xFF141414), fontSize = 16.sp)
                Spacer(modifier = Modifier.height(18.dp))
                // The button label is looked up under "ok", with "OK" given as the default.
                JioColorButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onClick,
                    text = LocalizationManager.getLocalizedString("ok", defaultValue = "OK")
                )
            }
        }
    }
}

/**
 * Asks what the image tab should do with the next picture: translate it or summarise it.
 * Translate is chosen at first; Continue hands the chosen option to [onContinue].
 */
@Composable
fun SelectOptionDialog(
    modifier: Modifier,
    dialogHeadingText: String,
    translateText: String,
    summarizeText: String,
    onDismiss: () -> Unit,
    onContinue: (ImageProcessingOption) -> Unit,
) {
    // The choice lives only while the dialog stays in composition, so showing the dialog again
    // after it was removed starts back at Translate.
    val selected = remember { mutableStateOf(ImageProcessingOption.Translate) }
    // Dismissal goes to onDismiss and carries no option, so leaving by back or outside never looks
    // like Continue.
    Dialog(onDismissRequest = onDismiss) {
        Card(modifier = modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
            Column(modifier = Modifier.background(Color.White).padding(20.dp)) {
                Text(text = dialogHeadingText, color = Color(0xFF141414), fontSize = 18.sp, fontWeight = FontWeight.Bold)
                // The options are listed in a fixed order, Translate first. Both the whole row and
                // its radio button set the same option, so a tap on the label also selects it.
                listOf(ImageProcessingOption.Translate to translateText, ImageProcessingOption.Summarize to summarizeText)
                    .forEach { (option, label) ->
                        Row(
                            modifier = Modifier.fillMaxWidth().clickable { selected.value = option },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            RadioButton(selected = selected.value == option, onClick = { selected.value = option })
                            Text(text = label, color = Color(0xFF141414), fontSize = 16.sp)
                        }
                    }
                Spacer(modifier = Modifier.height(18.dp))
                // Continue only reports the current choice; it does not close the dialog, so
                // onContinue has to stop showing it.
                JioColorButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onContinue(selected.value) },
                    text = LocalizationManager.getLocalizedString("continue", defaultValue = "Continue")
                )
            }
        }
    }
}
