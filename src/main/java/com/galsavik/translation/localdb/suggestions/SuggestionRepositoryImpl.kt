/*
 * Forwards every suggestion call unchanged to the database helper held by the local DB module.
 * None of the methods suspend or transform data. The helper returns non-null flows, so the
 * nullable results here are never null. Writes still happen only when the returned flow is
 * collected.
 */
package com.galsavik.translation.localdb.suggestions

import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.network.api.profile.model.RealmSuggestionModel
import kotlinx.coroutines.flow.Flow

class SuggestionRepositoryImpl : SuggestionRepository {
    private val suggestionsDBHelper: SuggestionsDBHelper = JioTranslationUiKit.jtLocalDBModule.suggestionDBHelper
    override suspend fun getQuerySuggestions(query: String): Flow<List<RealmSuggestionModel>>? {
        return suggestionsDBHelper.getSuggestionQuery(query)
    }

    override suspend fun getAllSuggestions(): Flow<List<RealmSuggestionModel>>? {
        return suggestionsDBHelper.getAllSuggestions()
    }

    override suspend fun deleteSuggestion(suggestions: RealmSuggestionModel): Flow<Unit>? {
        return suggestionsDBHelper.deleteSuggestion(suggestions)
    }

    override suspend fun deleteAllSuggestion(): Flow<Unit>? {
        return suggestionsDBHelper.deleteAllSuggestion()
    }

    override suspend fun insertSuggestion(suggestions: RealmSuggestionModel): Flow<Unit>? {
        return  suggestionsDBHelper.insertSuggestion(suggestions)
    }
}
