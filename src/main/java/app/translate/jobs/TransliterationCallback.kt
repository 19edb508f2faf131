/*
 * Serves as the success or failure callback of a transliteration request and turns the result into
 * a saveTranslation call on the view model's save events.
 */
package app.translate.jobs

import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel

// Variants 0 and 2 pass the transliterated text on; all others pass none.
internal class TransliterationCallback(private val variant: Int,
    private val viewModel: TranslateScreenViewModel,
    private val originalText: String,
    private val currentText: String,
    private val language: SupportedLanguage,
) : (String) -> Unit {
    /**
     * Every branch saves originalText as text, currentText as translated text and the bound
     * language's web name as source. The branches differ only in targetLanguageName.
     */
    override fun invoke(transliteratedText: String) {
        when (variant) {
            // Variants 0 and 2 make the same call, with the callback's argument becoming
            // targetLanguageName; for example, an argument of "Namaste" is saved as
            // targetLanguageName "Namaste".
            0 -> viewModel.saveTranslation(
                viewModel.saveTranslationEvents,
                text = originalText,
                translatedText = currentText,
                sourceLanguageName = language.jioTranslateWebName,
                targetLanguageName = transliteratedText,
            )

            // Variant 1 and any other number ignore the argument, which lets the same class serve
            // as an error callback.
            1 -> viewModel.saveTranslation(
                viewModel.saveTranslationEvents,
                text = originalText,
                translatedText = currentText,
                sourceLanguageName = language.jioTranslateWebName,
                targetLanguageName = null,
            )

            2 -> viewModel.saveTranslation(
                events = viewModel.saveTranslationEvents,
                text = originalText,
                translatedText = currentText,
                sourceLanguageName = language.jioTranslateWebName,
                targetLanguageName = transliteratedText,
            )

            else -> viewModel.saveTranslation(
                events = viewModel.saveTranslationEvents,
                text = originalText,
                translatedText = currentText,
                sourceLanguageName = language.jioTranslateWebName,
                targetLanguageName = null,
            )
        }
    }

}
