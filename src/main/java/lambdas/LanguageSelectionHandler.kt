/*
 * Routes callbacks from the language screens to LanguageViewModel. The fixed mode value chooses
 * between storing a picked language and running a search.
 */
package lambdas

import androidx.compose.runtime.MutableState
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.ui.language.accessSelectLanguageScreenLambda3
import com.galsavik.translation.ui.language.viewmodel.LanguageViewModel
import com.galsavik.translation.ui.profile.accessProfileScreenLambda5

// Modes 0 and 1 receive a selected language, any other mode a search query.
internal class LanguageSelectionHandler(
    val viewModel: LanguageViewModel,
    val isProfileMode: MutableState<Boolean>,
    val mode: Int
) : (Any) -> Unit {
    /**
     * The argument is cast according to mode, so an argument of the wrong type for the mode throws
     * ClassCastException. Queries go to searchAppLanguage or searchLanguage, depending on
     * accessProfileScreenLambda5(isProfileMode).
     */
    override fun invoke(p1: Any) {
        when (mode) {
            1 -> handleLanguageSelected(p1 as SupportedLanguage)
            0 -> handleLanguageSelected(p1 as SupportedLanguage)
            else -> {
                val query = p1 as String
                if (accessProfileScreenLambda5(isProfileMode)) {
                    viewModel.searchAppLanguage(query)
                } else {
                    viewModel.searchLanguage(query)
                }
            }
        }
    }

    /**
     * Mode 1 sets only one of the two selections, chosen by the same accessProfileScreenLambda5
     * check. Mode 0 first calls accessSelectLanguageScreenLambda3 with the state and language,
     * then sets both selections. Other modes do nothing here.
     */
    private fun handleLanguageSelected(language: SupportedLanguage) {
        when (mode) {
            1 -> {
                if (accessProfileScreenLambda5(isProfileMode)) {
                    viewModel.setAppSelectedLanguage(language)
                } else {
                    viewModel.setSelectedLanguage(language)
                }
            }
            0 -> {
                accessSelectLanguageScreenLambda3(isProfileMode, language)
                viewModel.setSelectedLanguage(language)
                viewModel.setAppSelectedLanguage(language)
            }
        }
    }
}
