/*
 * Defines the suggestion store as suspend functions returning nullable flows: reads emit lists of
 * suggestion models, query results are filtered by the given text, and writes emit Unit.
 */
package com.galsavik.translation.localdb.suggestions

import com.galsavik.translation.network.api.profile.model.RealmSuggestionModel
import kotlinx.coroutines.flow.Flow

interface SuggestionRepository {
    suspend fun getQuerySuggestions(
        query: String,
    ): Flow<List<RealmSuggestionModel>>?

    suspend fun getAllSuggestions(
    ): Flow<List<RealmSuggestionModel>>?

    suspend fun deleteSuggestion(
        suggestions: RealmSuggestionModel,
    ): Flow<Unit>?

    suspend fun deleteAllSuggestion(
    ): Flow<Unit>?

    suspend fun insertSuggestion(
        suggestions: RealmSuggestionModel,
    ): Flow<Unit>?
}
