/*
 * Stores every argument of one TextTranslationContent call so that exact call can be made again
 * later. It adds no logic of its own. The fifteen stored values are passed on by position, in the
 * order TextTranslationContent declares them.
 */
package app.translate.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.reveal.RevealCanvasState
import com.galsavik.translation.ui.helper.ProCounter
import com.galsavik.translation.ui.translate.TextTranslationContent
import com.galsavik.translation.ui.translate.model.DetectLanguageUIState
import com.galsavik.translation.ui.translate.viewmodel.AudioPlayState
import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel

/**
 * Calls [TextTranslationContent] again with the captured arguments when its scope is recomposed.
 */
internal class TextTranslationContentLambda(val canvasState: RevealCanvasState, val modifier: Modifier, val sourceText: String, val targetText: String, val sourceLanguage: SupportedLanguage, val targetLanguage: SupportedLanguage, val sourceAudioState: AudioPlayState, val targetAudioState: AudioPlayState, val detectLanguageState: DetectLanguageUIState, val proCounter: ProCounter, val translateViewModel: TextTranslationScreenViewModel, val state: MutableState<Boolean>, val onTextChange: Function1<String, Unit>, val onSwapClick: Function0<Unit>, val onCopyClick: Function0<Unit>) {
    /**
     * Can only run in a composable context. The fields are vals set at construction, so a repeat
     * call renders the values captured then. Only the shared objects, state and
     * translateViewModel, can carry newer data.
     */
    @Composable operator fun invoke() {
        // The arguments are positional, so reordering fields or parameters can pass a wrong value
        // whenever the types match. For example, sourceText and targetText are both String, as are
        // the two languages and the two audio states.
        TextTranslationContent(
            canvasState, modifier, sourceText, targetText, sourceLanguage, targetLanguage, sourceAudioState, targetAudioState, detectLanguageState, proCounter, translateViewModel, state, onTextChange, onSwapClick, onCopyClick
        )
    }
}
