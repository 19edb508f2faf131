/*
 * Filters the view model's full language list by the trimmed query and publishes the matches as
 * its filtered languages.
 */
package app.language

import com.galsavik.translation.ui.language.viewmodel.LanguageViewModel

class FilterLanguages(private val query: String, private val viewModel: LanguageViewModel) {
    operator fun invoke() {
        // A query of only spaces counts as empty and resets the list instead.
        if (query.trim().isNotEmpty()) {
            viewModel.filteredLanguages.value = viewModel.allLanguages.filter {
                (it.languageName.contains(query.trim(), ignoreCase = true) || it.languageLocalName.contains(query.trim(), ignoreCase = true))
            }
        } else viewModel.resetListOfLanguage()
    }
}
