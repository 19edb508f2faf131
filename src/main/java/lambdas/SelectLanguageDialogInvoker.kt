/*
 * Captures every argument of SelectLanguageDialogView in an object of the composable no-argument
 * function type. This lets the dialog be handed around as content and drawn later with the stored
 * query, list, selection, texts, callbacks and showConfirm flag. Invoking it passes each field to
 * the matching parameter of the view.
 */
package lambdas

import androidx.compose.runtime.Composable
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.ui.language.SelectLanguageDialogView

internal class SelectLanguageDialogInvoker(
    val query: String,
    val languages: List<SupportedLanguage>,
    val selectedLanguage: SupportedLanguage,
    val buttonText: String,
    val onLanguageSelected: (SupportedLanguage) -> Unit,
    val onQueryChange: (String) -> Unit,
    val onDismiss: () -> Unit,
    val onConfirm: () -> Unit,
    val emptyKeyword: String,
    val showConfirm: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SelectLanguageDialogView(
            query = query,
            languages = languages,
            selectedLanguage = selectedLanguage,
            buttonText = buttonText,
            onLanguageSelected = onLanguageSelected,
            onQueryChange = onQueryChange,
            onDismiss = onDismiss,
            onConfirm = onConfirm,
            emptyKeyword = emptyKeyword,
            showConfirm = showConfirm
        )
    }
}
