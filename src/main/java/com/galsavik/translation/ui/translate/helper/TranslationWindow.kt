/*
 * Draws one card of the two-sided screen. A text area scrolls and takes whatever height the action
 * row leaves, and the action row below it holds the voice counter and the speaker button. The card
 * keeps no state of its own. It reads its parameters, including the value inside isListening, and
 * leaves what a speaker tap does to the caller through onTextChange.
 */
package com.galsavik.translation.ui.translate.helper

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.translation.R
import com.galsavik.translation.theme.darkYellow60
import com.galsavik.translation.theme.pink60
import com.galsavik.translation.ui.common.view.HtmlFormatText
import com.galsavik.translation.ui.helper.CircularProgressBar
import com.galsavik.translation.ui.helper.ProCounter
import com.galsavik.translation.ui.helper.thresholdsConverseImage
import com.galsavik.translation.ui.translate.model.IconModifiers
import com.galsavik.translation.ui.translate.viewmodel.AudioPlayInitial
import com.galsavik.translation.ui.translate.viewmodel.AudioPlayState

/**
 * One side's card on the face-to-face screen: the text in that side's language with a speaker
 * button that reads it out ([onTextChange]), and the voice counter for non-Jio users. The top card
 * is drawn upside down so the person across the table can read it. While [isTranslating] the card
 * shows a spinner; the speaker only works when [canTranslate] and there is text. While the keyboard
 * is up ([isListening]) the action row gives its room to the text.
 */
@Composable
fun TranslationWindow(
    iconModifiers: IconModifiers,
    isTopWindow: Boolean,
    textPlayState: AudioPlayState,
    text: String?,
    canTranslate: Boolean,
    proCounter: ProCounter? = null,
    onTextChange: () -> Unit,
    isTranslating: Boolean,
    isListening: MutableState<Boolean>,
    modifier: Modifier = Modifier,
) {
    // Yellow for the top card and pink for the bottom one. The spinner and the speaker's active
    // tint both use it.
    val sideColor = if (isTopWindow) darkYellow60 else pink60
    // The rotation applies to the whole card, so the text, counter and button all turn together.
    Card(
        modifier = modifier.fillMaxWidth().rotate(if (isTopWindow) 180f else 0f),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(2.dp),
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // weight(1f) gives the text all the height left after the action row. Long text
            // scrolls inside this box rather than stretching the card.
            Box(modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState())) {
                if (isTranslating) {
                    // While translating, the spinner takes the text's place and the text is not
                    // drawn at all.
                    CircularProgressIndicator(modifier = Modifier.size(24.dp).align(Alignment.Center), color = sideColor)
                } else {
                    // A null text is drawn as an empty string, in a light 14 sp black style with
                    // 24 sp line height.
                    HtmlFormatText(
                        text = text.orEmpty(),
                        style = TextStyle(fontSize = 14.sp, lineHeight = 24.sp, fontWeight = FontWeight(300), color = Color.Black)
                    )
                }
            }
            // Reading isListening.value here makes the card recompose when it changes. While it is
            // true, the whole row is gone: counter, spacer and speaker.
            if (!isListening.value) Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The counter appears only when a ProCounter is passed and that counter marks a
                // non-Jio user.
                if (proCounter != null && proCounter.isNonJioUser) {
                    CircularProgressBar(progress = proCounter.counter, total = proCounter.totalCount, thresholds = thresholdsConverseImage)
                }
                // This empty weighted box pushes the speaker to the far end, whether or not the
                // counter is shown.
                Box(modifier = Modifier.weight(1f))
                // The button is disabled when translating is not allowed, or when the text is
                // null, empty or blank (for example "  ").
                IconButton(
                    onClick = onTextChange,
                    enabled = canTranslate && !text.isNullOrBlank(),
                    modifier = iconModifiers.speaker,
                ) {
                    // The icon is black only in AudioPlayInitial. Loading and playing both show
                    // the side's colour.
                    Icon(
                        painter = painterResource(R.drawable.ic_speaker),
                        contentDescription = "Speak",
                        tint = if (textPlayState == AudioPlayInitial) Color.Black else sideColor,
                    )
                }
            }
        }
    }
}
