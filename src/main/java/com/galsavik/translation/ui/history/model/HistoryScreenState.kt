/*
 * An immutable snapshot of the history and favourite screens, replaced as a whole on each change;
 * activityHistory and groupedHistory are recomputed from history and searchText on every read.
 */
package com.galsavik.translation.ui.history.model

import com.galsavik.translation.network.api.history.model.TranslationHistory

/**
 * State of the history and favourite lists. [history] is null after everything was deleted;
 * filteredSourceLang/filteredTargetLang are the optional from/to of the history request.
 */
data class HistoryScreenState(
    val history: List<TranslationHistory>? = emptyList(),
    val offset: Int = 0,
    val isLoading: Boolean = false,
    /** A favourite toggle is on its way; apart from the page loads' [isLoading]. */
    val isHistoryLoading: Boolean = false,
    val isEndReached: Boolean = false,
    val error: String? = null,
    val searchText: String = "",
    val filteredSourceLang: String? = null,
    val filteredTargetLang: String? = null,
    val isHistoryMode: Boolean = false,
    val isFavouriteMode: Boolean = false,
    val selectedHistory: String? = null,
    val selectedHistoryType: String? = null
) {
    /** The loaded entries, empty rather than null, so new pages can be appended to it. */
    val activityHistory: List<TranslationHistory> get() = history.orEmpty()

    /** The loaded entries that hold the search text in their text or translation, by day of creation, newest first. */
    val groupedHistory: Map<String, List<TranslationHistory>>
        get() = activityHistory.filter {
            // A blank search keeps every entry; otherwise a case-insensitive substring match on
            // either the source or the translated text keeps it. The group key is the first ten
            // characters of createdOn, and groupBy keeps both groups and entries in the order of
            // the loaded list.
            searchText.isBlank() || it.messageComponent.text.contains(searchText, true) ||
                it.messageComponent.translatedText.contains(searchText, true)
        }.groupBy { it.createdOn.take(10) }
}
