/*
 * Renders the two-person conversation translation screen as a composable that runs inside a
 * RevealScope. It shows a top and a bottom TranslationWindow, then two MicrophoneButtons with a
 * SwapMeButton between them, and the mics, their language pickers and the swap button are tagged
 * with ConverseTranslationRevealStates keys. State holders arrive through the constructor and are
 * read through .value during composition, so changes to them trigger recomposition. User actions
 * go to small action objects that each receive the view model plus the holders they need. The two
 * recording flags gate the controls: while either flag is true, neither window can translate and
 * the mics and the swap button are disabled.
 */
package app.translate.screen

import android.content.Context
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.galsavik.translation.reveal.RevealScope
import com.galsavik.translation.reveal.RevealShape
import com.galsavik.translation.ui.helper.ProCounter
import com.galsavik.translation.ui.translate.helper.MicrophoneButton
import com.galsavik.translation.ui.translate.helper.SwapMeButton
import com.galsavik.translation.ui.translate.helper.TranslationWindow
import com.galsavik.translation.ui.translate.helper.model.ConverseTranslationRevealStates
import com.galsavik.translation.ui.translate.model.IconModifiers
import com.galsavik.translation.ui.translate.viewmodel.AudioPlayState
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel
import com.galsavik.jiotranslate.translate.SupportedLanguage as Language
import kotlinx.coroutines.CoroutineScope
import unnamed.LocalizationManager

/**
 * Holds no state of its own; every parameter is a holder supplied by the caller. Several holders,
 * such as firstText, secondLanguage and the recording flags, are handed to action objects as
 * holders rather than as values, so a handler reads the value current when it runs instead of the
 * one seen at the last recomposition. The left mic is built from firstLanguage and
 * userOneRecording, and the top window from firstText; the right mic and the bottom window use the
 * second counterparts.
 */
class RevealTranslateContent(
    private val showInitialContent: State<Boolean>,
    private val viewModel: TranslateScreenViewModel,
    private val isListening: MutableState<Boolean>,
    private val firstTextAudioPlayState: State<AudioPlayState>,
    private val firstText: State<String?>,
    private val userOneRecording: State<Boolean>,
    private val userTwoRecording: State<Boolean>,
    private val btnEnabled: State<Boolean>,
    private val secondLanguage: State<Language>,
    private val noInternetState: MutableState<Boolean>,
    private val secondLangAudioPlayState: State<AudioPlayState>,
    private val secondText: State<String?>,
    private val proCounter: State<ProCounter?>,
    private val firstLanguage: State<Language>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val view: View,
    private val enableMicClicks: State<Boolean>,
    private val micState: MutableState<Boolean>,
) {

    /**
     * As an operator invoke, an instance can be called like a composable lambda that takes a
     * RevealScope. Reading .value in composition subscribes to each holder, so a change in any of
     * them recomposes the parts that read it.
     */
    @Composable
    operator fun invoke(revealScope: RevealScope) {
        // All content runs with revealScope as its receiver. The revealable modifiers below are
        // called within it, each with a ConverseTranslationRevealStates key and, in some cases, a
        // RevealShape and PaddingValues.
        with(revealScope) {
            // Modifier order matters here. The top padding is applied before the background, so
            // the white fill starts 16dp below the Box's top edge, and that strip shows whatever
            // is drawn behind. Box stacks its children at the top-start corner by default, so the
            // close button and the content column overlap, and the column is drawn after the
            // button.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 16.dp)
                    .background(Color.White)
            ) {
                // The close button exists only while showInitialContent is true. When the flag
                // flips to false, the button leaves composition and the content column keeps its
                // place, because Box stacks rather than lays out in sequence.
                if (showInitialContent.value) {
                    // Clicks go to a TranslateViewModelAction that holds the view model and the
                    // constant 2, which is passed through unchanged.
                    IconButton(
                        onClick = TranslateViewModelAction(viewModel, 2)
                    ) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }

                }
                // Content column
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(horizontal = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Translation windows
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(16.dp),
                        verticalArrangement = Arrangement.SpaceEvenly,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The top window shows firstText. Its handler receives firstText together
                        // with secondLanguage, the opposite side's language; the bottom window
                        // mirrors this with secondText and firstLanguage. canTranslate is true
                        // only when neither side is recording and btnEnabled holds, so
                        // userOneRecording being true gives false in both windows. isTranslating
                        // is crossed: this window shows it while user two records, and the bottom
                        // one while user one records. A fresh default IconModifiers() is built on
                        // each recomposition.
                        TranslationWindow(
                            iconModifiers = IconModifiers(),
                            isTopWindow = true,
                            textPlayState = firstTextAudioPlayState.value,
                            text = firstText.value,
                            canTranslate = !userOneRecording.value && !userTwoRecording.value && btnEnabled.value,
                            onTextChange = TopWindowTextAction(
                                noInternetState,
                                secondLanguage,
                                firstText,
                                viewModel
                            ),
                            isTranslating = userTwoRecording.value,
                            isListening = isListening,
                            modifier = Modifier.weight(1f)
                        )

                        // Both windows carry weight(1f), so they take all the height left after
                        // fixed-size children, and SpaceEvenly has no spare space to share out;
                        // this spacer alone sets the gap. The parent column's weight is applied
                        // before its 16dp padding, so if the column is allotted 600dp, each window
                        // gets (600 - 32 - 16) / 2 = 276dp.
                        Spacer(modifier = Modifier.height(16.dp))

                        // The bottom window is the only one given proCounter. Its onTextChange
                        // handler is MicrophoneClickHandler, built with firstLanguage and
                        // secondText, which mirrors TopWindowTextAction above.
                        TranslationWindow(
                            iconModifiers = IconModifiers(),
                            isTopWindow = false,
                            textPlayState = secondLangAudioPlayState.value,
                            text = secondText.value,
                            canTranslate = !userOneRecording.value && !userTwoRecording.value && btnEnabled.value,
                            proCounter = proCounter.value,
                            onTextChange = MicrophoneClickHandler(
                                noInternetState,
                                firstLanguage,
                                secondText,
                                viewModel
                            ),
                            isTranslating = userOneRecording.value,
                            modifier = Modifier.weight(1f),
                            isListening = isListening,
                        )

                    }

                    // Microphone buttons
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 12.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Left-hand mic for the first language. The reveal highlights use 2.dp
                        // padding (Compose rejects negative padding), so the outline sits just outside
                        // the button bounds. It passes userOneRecording as its own "pending" flag and side 0.
                        MicrophoneButton(
                            iconModifiers = IconModifiers(
                                mic = Modifier.revealable(
                                    ConverseTranslationRevealStates.SPEAK_LANGUAGE_ONE,
                                    RevealShape.Circle,
                                    PaddingValues(2.dp)
                                ),
                                inputLang = Modifier
                                    .revealable(
                                        ConverseTranslationRevealStates.CHANGE_LANGUAGE_ONE,
                                        padding = PaddingValues(2.dp)
                                    )
                                    .fillMaxWidth()
                            ),
                            isTopOrBottom = false,
                            pendingTranslate = userOneRecording.value,
                            firstLanguage = firstLanguage.value.languageLocalName,
                            firstLangName = LocalizationManager.getLocalizedString(firstLanguage.value.languageName,
                                defaultValue = firstLanguage.value.languageLocalName
                            ),
                            onMicClick = MicrophoneSideAction(viewModel, 0),
                            isClickable = !userOneRecording.value && !userTwoRecording.value,
                            onStartTalking = MicrophoneClickAction(
                                scope,
                                viewModel,
                                context,
                                view,
                                userOneRecording,
                                enableMicClicks,
                                userTwoRecording,
                                micState,
                                firstLanguage,
                                noInternetState,
                                0
                            ),
                            speakPleaseTxt = LocalizationManager.getLocalizedString(
                                "select_language"
                            ),
                            secondLangName = secondLanguage.value.languageLocalName,
                            modifier = Modifier.weight(1f)
                        )

                        // Both mic buttons carry weight(1f). The Row's 16dp side padding, the swap
                        // button and the two 16dp spacers are measured first, and the rest is
                        // split evenly. With a 360dp row and a swap button measuring 48dp, each
                        // mic gets (360 - 32 - 48 - 32) / 2 = 124dp.
                        Spacer(modifier = Modifier.width(16.dp))

                        // Because the Row aligns to Top, the 9dp top padding lowers the swap
                        // button relative to the mics. It is enabled under the same rule as the
                        // mics, meaning neither side is recording, and it does not consult
                        // btnEnabled, which only gates the windows. SwapLanguagesAction gets
                        // noInternetState along with the view model.
                        SwapMeButton(
                            modifier = Modifier
                                .padding(top = 9.dp)
                                .revealable(ConverseTranslationRevealStates.SWAP_BUTTON_CONVERSE),
                            enable = !userOneRecording.value && !userTwoRecording.value,
                            onClick = SwapLanguagesAction(viewModel, noInternetState)
                        )

                        // This spacer matches the one on the left. With the Row's symmetric
                        // padding and equal-weight mics, it keeps the swap button centred.
                        Spacer(modifier = Modifier.width(16.dp))

                        // Mirror of the left mic with the two languages swapped.
                        // StartTalkingAction gets userTwoRecording first and userOneRecording
                        // second, so each side treats the other's flag as the opposite channel.
                        // The side here is 1.
                        MicrophoneButton(
                            iconModifiers = IconModifiers(
                                mic = Modifier.revealable(
                                    ConverseTranslationRevealStates.SPEAK_LANGUAGE_TWO,
                                    RevealShape.Circle,
                                    PaddingValues(2.dp)
                                ),
                                inputLang = Modifier
                                    .revealable(
                                        ConverseTranslationRevealStates.CHANGE_LANGUAGE_TWO,
                                        padding = PaddingValues(2.dp)
                                    )
                                    .fillMaxWidth()
                            ),
                            isTopOrBottom = true,
                            pendingTranslate = userTwoRecording.value,
                            firstLanguage = secondLanguage.value.languageLocalName,
                            firstLangName = LocalizationManager.getLocalizedString(secondLanguage.value.languageName,
                                defaultValue = secondLanguage.value.languageLocalName
                            ),
                            onMicClick = MicrophoneSideAction(viewModel, 1),
                            isClickable = !userOneRecording.value && !userTwoRecording.value,
                            onStartTalking = MicrophoneClickAction(
                                scope,
                                viewModel,
                                context,
                                view,
                                userTwoRecording,
                                enableMicClicks,
                                userOneRecording,
                                micState,
                                secondLanguage,
                                noInternetState,
                                1
                            ),
                            speakPleaseTxt = LocalizationManager.getLocalizedString(
                                "select_language"
                            ),
                            secondLangName = firstLanguage.value.languageLocalName,
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
            }
        }
    }
}
