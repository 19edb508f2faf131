/*
 * Provides four shared language-selection callbacks, one for each index from 0 to 3. Because the
 * constructor is private, they can be obtained only through the companion.
 */
package app.translate.jobs

import com.galsavik.jiotranslate.translate.SupportedLanguage

internal class LanguageSelectionCallback private constructor(
    private val index: Int
) : (SupportedLanguage) -> Unit {

    companion object {
        val handlerIndex0 = LanguageSelectionCallback(0)
        val handlerIndex1 = LanguageSelectionCallback(1)
        val handlerIndex2 = LanguageSelectionCallback(2)
        val handlerIndex3 = LanguageSelectionCallback(3)
    }

    override operator fun invoke(language: SupportedLanguage) {
        handleLanguage(language)
    }

    // Every instance ignores the selected language.
    private fun handleLanguage(language: SupportedLanguage) {
        // The when has no else branch, which is allowed because it is used as a statement. An
        // index outside 0 to 3 falls through with no effect.
        when (index) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
        }
    }
}
