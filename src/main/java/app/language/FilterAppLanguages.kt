/*
 * Filters the supported app languages by the trimmed query and publishes the matches through the
 * view model.
 */
package app.language

import com.galsavik.translation.ui.language.viewmodel.LanguageViewModel

class FilterAppLanguages(private val query: String, private val viewModel: LanguageViewModel) {
    operator fun invoke() {
        if (query.trim().isNotEmpty()) {
            // A language matches when either its name or its local name contains the query,
            // ignoring case, so " fr " matches "French".
            viewModel.filteredAppLanguages.value = viewModel.languageProvider.getListOfSupportedAppLanguages().filter {
                (it.languageName.contains(query.trim(), ignoreCase = true) || it.languageLocalName.contains(query.trim(), ignoreCase = true))
            }
        } else viewModel.resetListOfLanguage()
    }
}
