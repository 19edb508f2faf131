/*
 * Draws the translate screen as a full-height column: a tab bar on top and, under it, the body for
 * the selected tab. Tab 0 shows text translation, fed from the held State objects. Tab 1 shows
 * conversation translation. The constructor keeps State objects rather than plain values, so each
 * .value read inside invoke happens during composition and recomposes when it changes. The
 * selected tab lives in a remembered int that belongs to this composition. It is separate from
 * tabIndexState, which the text callback uses to store the last input length.
 */
package app.translate.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.reveal.RevealCanvasState
import com.galsavik.translation.reveal.RevealScope
import com.galsavik.translation.theme.lightWhite_bg
import com.galsavik.translation.ui.helper.ProCounter
import com.galsavik.translation.ui.translate.ConverseTranslationContent
import com.galsavik.translation.ui.translate.TabBar
import com.galsavik.translation.ui.translate.TextTranslationContent
import com.galsavik.translation.ui.translate.viewmodel.AudioPlayState
import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel
import com.galsavik.translation.ui.translate.model.DetectLanguageUIState
import com.galsavik.translation.ui.translate.helper.model.BottomSheetState

class TextTranslateScreenContent(
    private val revealCanvasState: RevealCanvasState,
    private val viewModel: TextTranslationScreenViewModel,
    private val queryState: MutableState<BottomSheetState>,
    private val textState: State<String>,
    private val sourceLanguageState: State<String>,
    private val targetLanguageState: State<SupportedLanguage>,
    private val detectedLanguageState: State<SupportedLanguage>,
    private val playState: State<AudioPlayState>,
    private val translatedPlayState: State<AudioPlayState>,
    private val detectLanguageState: State<DetectLanguageUIState?>,
    private val proCounterState: State<ProCounter>,
    private val tabIndexState: MutableIntState,
    private val inputState: MutableState<String>,
    private val showGuideState: MutableState<Boolean>,
) {

    /**
     * Declared as an operator extension on RevealScope, so it can only be invoked as this() from
     * code that has a RevealScope receiver.
     */
    @Composable
    operator fun RevealScope.invoke() {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .background(lightWhite_bg), horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Remembered, so the selected tab survives recomposition and starts on the text tab.
            // It resets to 0 if this content leaves composition.
            val index = remember { mutableIntStateOf(0) }
            // Remembering the lambda keeps one instance across recompositions, so TabBar does not
            // receive a new callback each time.
            val onTabClick: (Int) -> Unit = remember { { index.intValue = it } }
            TabBar(
                selectedTabIndex = index.intValue,
                onTabSelected = onTabClick
            )

            // Any index other than 0 or 1 draws no body, which leaves only the tab bar.
            when (index.intValue) {
                // weight(1f) gives the body all the column height left under the tab bar. The text
                // callback flags input as long when it exceeds the stored length by more than 3.
                // For example, a stored 4 and a new length of 8 gives 8 > 7, which is true. It
                // then copies the text into inputState and stores the new length for the next
                // comparison.
                0 -> TextTranslationContent(
                    revealCanvasState = revealCanvasState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    inputText = textState.value,
                    inputTextSource = sourceLanguageState.value,
                    sourceLanguage = targetLanguageState.value,
                    targetLanguage = detectedLanguageState.value,
                    playState = playState.value,
                    translatedTextPlayState = translatedPlayState.value,
                    detectedLanguageUIState = detectLanguageState.value,
                    proCounter = proCounterState.value,
                    translateViewModel = viewModel,
                    queryState = queryState,
                    onTextChange = { s: String ->
                        viewModel.updateInputTextValue(s, s.length > tabIndexState.intValue + 3)
                        inputState.value = s
                        tabIndexState.intValue = s.length
                    },
                    onLanguagePickerClick = { s: String -> viewModel.updateInputTextValue(s) },
                    onGuideClick = remember { { showGuideState.value = true } },
                )

                // The conversation tab receives only the canvas state and its layout; none of the
                // held text or audio state is passed to it.
                1 -> ConverseTranslationContent(
                    revealCanvasState = revealCanvasState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                )
            }
        }
    }

}
