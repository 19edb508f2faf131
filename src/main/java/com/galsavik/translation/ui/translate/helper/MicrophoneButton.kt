/*
 * Draws one speaker's control on the converse screen: a language label that opens a drop-down of
 * languages, above a round microphone button. Whether the drop-down is open is local state; the
 * picked language and mic taps are passed up, and recording state comes back in through
 * pendingTranslate. The side colour chosen from isTopOrBottom is used for both the recording fill
 * and the idle icon tint, so the two sides stay apart.
 */
package com.galsavik.translation.ui.translate.helper

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.R
import com.galsavik.translation.theme.darkYellow60
import com.galsavik.translation.theme.lightGray
import com.galsavik.translation.theme.pink60
import com.galsavik.translation.ui.translate.model.IconModifiers

/**
 * One side of the converse screen: the language of that speaker above a round microphone.
 * Tapping the language lists the SDK's languages (the other side's one left out) and hands the
 * picked language name to [onMicClick]; tapping the microphone calls [onStartTalking], which
 * starts or stops this side's recording. [isTopOrBottom] tells the second speaker's side, drawn in
 * its own colour; [pendingTranslate] marks this side as recording.
 */
@Composable
fun MicrophoneButton(
    modifier: Modifier = Modifier,
    iconModifiers: IconModifiers = IconModifiers(),
    isTopOrBottom: Boolean,
    pendingTranslate: Boolean,
    firstLanguage: String,
    firstLangName: String,
    onMicClick: (String) -> Unit,
    isClickable: Boolean,
    onStartTalking: () -> Unit,
    speakPleaseTxt: String,
    secondLangName: String,
) {
    // Set when the label is tapped, cleared when the menu is dismissed or a language is picked.
    val showLanguages = remember { mutableStateOf(false) }
    // The second speaker's side uses darkYellow60 and the other side uses pink60; while recording
    // this fills the button, and otherwise it tints the icon.
    val sideColor = if (isTopOrBottom) darkYellow60 else pink60
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Box(modifier = iconModifiers.inputLang) {
            // The label is clipped before it is made clickable so the ripple keeps the rounded
            // shape. While isClickable is false the language cannot be changed.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .clickable(enabled = isClickable) { showLanguages.value = true }
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                // If there is no local name, the raw language string shows instead, so the label
                // is never blank while either value is set.
                Text(text = firstLangName.ifEmpty { firstLanguage }, color = Color.Black, fontSize = 14.sp)
            }
            // The menu is anchored to the label's box and its visibility follows showLanguages.
            DropdownMenu(expanded = showLanguages.value, onDismissRequest = { showLanguages.value = false }) {
                // A hint at the top of the menu; it is plain text, so tapping it does nothing.
                Text(text = speakPleaseTxt, color = lightGray, fontSize = 12.sp, modifier = Modifier.padding(8.dp))
                // The other side's language is removed by comparing local names with
                // secondLangName, so the caller must pass a local name there. The pick is returned
                // as languageName, not the local name shown in the menu.
                JioTranslationUiKit.jioTranslate.listOfSupportedLanguage
                    .filter { it.languageLocalName != secondLangName }
                    .forEach { language ->
                        DropdownMenuItem(
                            text = { Text(language.languageLocalName) },
                            onClick = {
                                showLanguages.value = false
                                onMicClick(language.languageName)
                            }
                        )
                    }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The fill is the side colour while recording, white when idle and tappable, and lightGray
        // otherwise. Taps stay enabled while recording even if isClickable is false, so a
        // recording can always be stopped; for example isClickable false and pendingTranslate true
        // gives a coloured button that can still be tapped.
        Box(
            modifier = iconModifiers.mic
                .size(58.dp)
                .clip(CircleShape)
                .background(if (pendingTranslate) sideColor else if (isClickable) Color.White else lightGray)
                .clickable(enabled = isClickable || pendingTranslate, onClick = onStartTalking),
            contentAlignment = Alignment.Center
        ) {
            // While recording, the icon turns into the stop mark in white on the coloured fill;
            // its accessibility label uses the raw language string.
            Icon(
                painter = painterResource(if (pendingTranslate) R.drawable.ic_stop_recording else R.drawable.ic_mic),
                contentDescription = "Mic $firstLanguage",
                tint = if (pendingTranslate) Color.White else sideColor
            )
        }
    }
}
