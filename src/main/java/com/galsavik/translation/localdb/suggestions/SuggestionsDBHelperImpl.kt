/*
 * Stores search suggestions in the shared Realm instance. Every write wraps one transaction in a
 * cold flow and emits Unit after the commit. Both reads turn a live query into a flow of copied
 * lists, which never completes until its collector is cancelled.
 */
package com.galsavik.translation.localdb.suggestions

import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.network.api.profile.model.RealmSuggestionModel
import io.realm.kotlin.UpdatePolicy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class SuggestionsDBHelperImpl : SuggestionsDBHelper {
    internal val realm = JioTranslationUiKit.realm
    override fun insertSuggestion(
        suggestion: RealmSuggestionModel,
    ): Flow<Unit> =
        flow {
            realm.write {
                // UpdatePolicy.ALL overwrites a suggestion whose primary key already exists.
                copyToRealm(suggestion, UpdatePolicy.ALL)
            }
            emit(Unit)
        }

    // Emits a snapshot of all suggestions on every change of the collection
    override fun getAllSuggestions(): Flow<List<RealmSuggestionModel>> =
        flow {
            realm.query(RealmSuggestionModel::class).asFlow().map { emit(it.list.toList()) }.collect()
        }

    override fun deleteAllSuggestion(): Flow<Unit> =
        flow {
            realm.write {
                // Removes every stored suggestion in this single transaction.
                delete(RealmSuggestionModel::class)
            }
            emit(Unit)
        }

    // Emits the suggestions matching the query on every change of the collection
    override fun getSuggestionQuery(query: String): Flow<List<RealmSuggestionModel>> =
        flow {
            // BEGINSWITH[c] is a case-insensitive prefix match: the query "he" matches "Hello" and
            // "help" but not "the".
            realm.query(RealmSuggestionModel::class, "suggestionString BEGINSWITH[c] $0", query)
                .asFlow()
                .map { emit(it.list.toList()) }
                .collect()
        }

    override fun deleteSuggestion(
        suggestion: RealmSuggestionModel
    ): Flow<Unit> = flow {
        realm.write {
            findLatest(suggestion)?.let { delete(it) }
        }
        emit(Unit)
    }
}
