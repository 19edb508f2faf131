/*
 * Wraps one LanguageView call in an object of the composable no-argument function type. It holds
 * the language, its enabled and searching flags and the selection callback, and passes them
 * unchanged.
 */
package lambdas

import androidx.compose.runtime.Composable
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.ui.language.LanguageView

internal class LanguageViewInvoker(
    val language: SupportedLanguage,
    val isEnabled: Boolean,
    val isSearching: Boolean,
    val onLanguageSelected: (SupportedLanguage) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LanguageView(
            language = language,
            isEnabled = isEnabled,
            isSearching = isSearching,
            onLanguageSelected = onLanguageSelected
        )
    }
}
