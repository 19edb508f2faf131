/*
 * Speaks the current text aloud in the selected language when the network is up, and otherwise
 * sets a dialog flag.
 */
package app.translate.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.galsavik.translation.ui.splash.isNetworkOnline
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel

class MicrophoneClickHandler(
    private val permissionDialogState: MutableState<Boolean>,
    private val languageState: State<*>,
    private val textState: State<*>,
    private val viewModel: TranslateScreenViewModel
) : () -> Unit {
    override fun invoke() {
        // The casts below throw ClassCastException if the states hold other types.
        if (isNetworkOnline(JioTranslationUiKit.Companion)) {
            var language = languageState.value as SupportedLanguage
            viewModel.textToSpeech(language, textState.value as String, false)
            return
        }
        // Reached only when the network check fails.
        permissionDialogState.value = true
    }
}
