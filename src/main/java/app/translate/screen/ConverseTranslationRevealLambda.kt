/*
 * Builds the conversation view of the translate screen: a message history area above a row of two
 * microphone buttons, one per conversation language. Every value shown is read from Compose State
 * objects passed in at construction, so reading them during composition recomposes the layout when
 * they change. The reveal scope passed to each invoke tags both buttons' mic icons and language
 * selectors with reveal states. The click and side actions built here get the same shared states
 * plus an index, 0 for the first button and 1 for the second.
 */
package app.translate.screen

import android.content.Context
import android.view.View

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.R
import com.galsavik.translation.reveal.RevealScope
import com.galsavik.translation.reveal.RevealShape
import com.galsavik.translation.ui.translate.helper.MicrophoneButton
import com.galsavik.translation.ui.translate.helper.model.ConverseTranslationRevealStates
import com.galsavik.translation.ui.translate.model.IconModifiers
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel

import kotlinx.coroutines.CoroutineScope

import unnamed.LocalizationManager

/**
 * Keeps only references to states and collaborators and stores no values of its own, so every
 * displayed value comes from a State read at composition time.
 */
class ConverseTranslationRevealLambda(
    private val modifier: Modifier,
    private val itemsState: State<*>,
    private val viewModel: TranslateScreenViewModel,
    private val listState: MutableState<*>,
    private val selectedItemState: State<*>,
    private val isListeningState: State<*>,
    private val languageOneState: State<*>,
    private val languageTwoState: State<*>,
    private val isPlayingState: State<*>,
    private val coroutineScope: CoroutineScope,
    private val appContext: Context,
    private val rootView: View,
    private val isMutedState: State<*>,
    private val pendingRevealState: MutableState<*>
) {
    /**
     * Must run inside composition, and each revealable call below needs revealScope as its
     * receiver.
     */
    @Composable
    operator fun invoke(revealScope: RevealScope) {
        Column(modifier = modifier) {
            // Conversation history, or a prompt to tap the mic while it is empty
            Column(
                modifier = Modifier.fillMaxWidth().weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The unchecked cast throws ClassCastException if itemsState holds anything but a
                // collection; only emptiness is checked here, and the list content gets the state
                // itself, not this snapshot.
                val items = itemsState.value as Collection<*>
                if (items.isNotEmpty()) {
                    // reverseLayout puts the first item at the bottom and anchors the list there,
                    // so the history grows upward from just above the buttons.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(8.dp),
                        reverseLayout = true,
                        content = ConverseMessageListContent(listState, itemsState, selectedItemState, viewModel)
                    )
                } else {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // The icon and the text below share the same 65% opaque black.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_mic_inactive),
                            contentDescription = "Mic",
                            modifier = Modifier.size(width = 24.dp, height = 24.dp),
                            tint = Color.Black.copy(alpha = 0.65f)
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                        // Looked up by the key press_mic on every recomposition of this branch.
                        Text(
                            text = LocalizationManager.getLocalizedString("press_mic"),
                            style = TextStyle(
                                color = Color.Black.copy(alpha = 0.65f),
                                fontSize = 14.sp,
                                fontWeight = FontWeight(500),
                                textAlign = TextAlign.Center,
                                lineHeight = 20.sp
                            )
                        )
                    }
                }
            }
            // One microphone button per conversation language
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 12.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Reading these inside the Row makes a change to any of them recompose the row;
                // each cast throws if its state holds another type.
                val languageTwo = languageTwoState.value as SupportedLanguage
                val languageOne = languageOneState.value as SupportedLanguage
                val isListening = isListeningState.value as Boolean
                val isPlaying = isPlayingState.value as Boolean
                // Arguments are positional. The third is false here and true on the second button,
                // and the fourth is isListening here but isPlaying there. The ninth, !isListening
                // && !isPlaying, is false once either flag is set, e.g. listening=true,
                // playing=false gives false.
                MicrophoneButton(
                    Modifier.weight(1f),
                    run {
                        // The speak icon gets a circular reveal area; the padding grows
                        // the highlighted area 2dp beyond the icon on every side.
                        val micModifier = with(revealScope) {
                            Modifier.revealable(
                                ConverseTranslationRevealStates.SPEAK_LANGUAGE_ONE,
                                RevealShape.Circle,
                                PaddingValues(2.dp)
                            )
                        }
                        // No shape is passed, so revealable uses its default shape for the
                        // language selector.
                        val languageModifier = with(revealScope) {
                            Modifier.revealable(
                                ConverseTranslationRevealStates.CHANGE_LANGUAGE_ONE,
                                padding = PaddingValues(2.dp)
                            )
                        }
                        // fillMaxWidth comes after revealable in the chain, so the reveal tag is
                        // attached before the width is applied to the selector.
                        IconModifiers(inputLang = languageModifier.fillMaxWidth(), mic = micModifier)
                    },
                    false,
                    isListening,
                    languageOne.languageLocalName,
                    LocalizationManager.getLocalizedString(
                        languageOne.languageName,
                        defaultValue = languageOne.languageLocalName
                    ),
                    MicrophoneSideAction(viewModel, 0),
                    !isListening && !isPlaying,
                    MicrophoneClickAction(
                        coroutineScope, viewModel, appContext, rootView, isListeningState, isMutedState,
                        isPlayingState, pendingRevealState, languageOneState, listState, 0
                    ),
                    LocalizationManager.getLocalizedString("select_language"),
                    languageTwo.languageLocalName
                )
                // Both buttons have weight 1f, so they split the width left after this 64dp gap
                // equally.
                Spacer(modifier = Modifier.width(64.dp))
                // Read again for the second button; within one composition these equal the values
                // read above.
                val languageOne2 = languageOneState.value as SupportedLanguage
                val languageTwo2 = languageTwoState.value as SupportedLanguage
                val isPlaying2 = isPlayingState.value as Boolean
                val isListening2 = isListeningState.value as Boolean
                // Mirrors the first button with the languages swapped: it shows language two,
                // passes language one as the other language, and uses index 1. Its
                // MicrophoneClickAction gets isPlayingState and isListeningState in the reverse
                // order from the first button's call.
                MicrophoneButton(
                    Modifier.weight(1f),
                    run {
                        // SPEAK_LANGUAGE_TWO lets the reveal highlight this mic separately from
                        // the first one.
                        val micModifier = with(revealScope) {
                            Modifier.revealable(
                                ConverseTranslationRevealStates.SPEAK_LANGUAGE_TWO,
                                RevealShape.Circle,
                                PaddingValues(2.dp)
                            )
                        }
                        val languageModifier = with(revealScope) {
                            Modifier.revealable(
                                ConverseTranslationRevealStates.CHANGE_LANGUAGE_TWO,
                                padding = PaddingValues(2.dp)
                            )
                        }
                        IconModifiers(inputLang = languageModifier.fillMaxWidth(), mic = micModifier)
                    },
                    true,
                    isPlaying2,
                    languageTwo2.languageLocalName,
                    LocalizationManager.getLocalizedString(
                        languageTwo2.languageName,
                        defaultValue = languageTwo2.languageLocalName
                    ),
                    MicrophoneSideAction(viewModel, 1),
                    !isListening2 && !isPlaying2,
                    MicrophoneClickAction(
                        coroutineScope, viewModel, appContext, rootView, isPlayingState, isMutedState,
                        isListeningState, pendingRevealState, languageTwoState, listState, 1
                    ),
                    LocalizationManager.getLocalizedString("select_language"),
                    languageOne2.languageLocalName
                )
            }
        }
    }
}
