/*
 * Declares the low-level suggestion storage, where each operation returns a flow: inserts and
 * deletes emit Unit once done, and reads emit lists of suggestions.
 */
package com.galsavik.translation.localdb.suggestions

import com.galsavik.translation.network.api.profile.model.RealmSuggestionModel
import kotlinx.coroutines.flow.Flow

interface SuggestionsDBHelper {
    fun insertSuggestion(
        suggestion: RealmSuggestionModel,
    ): Flow<Unit>

    fun getAllSuggestions(): Flow<List<RealmSuggestionModel>>

    fun deleteAllSuggestion(): Flow<Unit>

    fun getSuggestionQuery(query: String): Flow<List<RealmSuggestionModel>>

    @Suppress("ktlint:standard:max-line-length")
    fun deleteSuggestion(
        suggestion: RealmSuggestionModel
    ): Flow<Unit>
}
