/*
 * Turns a picked language name back into the SDK's language object and stores it in the speaker
 * state for its side.
 */
package app.translate.screen

import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel

/**
 * Language picked under one converse microphone: side 0 sets the first speaker's language, any
 * other side the second's. A name the SDK does not list leaves the language as it was.
 */
class MicrophoneSideAction(private val viewModel: TranslateScreenViewModel, private val side: Int) : (String) -> Unit {
    override fun invoke(languageName: String) {
        // find returns the first entry whose name matches exactly, so the match is case-sensitive,
        // and duplicate names resolve to the earliest entry in the SDK list.
        val language = viewModel.jioTranslate.listOfSupportedLanguage.find { it.languageName == languageName } ?: return
        if (side == 0) viewModel.userOneSelectedLang.value = language else viewModel.userTwoSelectedLang.value = language
    }
}
