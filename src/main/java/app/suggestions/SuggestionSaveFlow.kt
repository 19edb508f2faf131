/*
 * Holds a database helper and one suggestion model, both fixed at construction, so each call to
 * invoke writes that same model through the helper's Realm.
 */
package app.suggestions

import com.galsavik.translation.localdb.suggestions.SuggestionsDBHelperImpl
import com.galsavik.translation.network.api.profile.model.RealmSuggestionModel

import kotlinx.coroutines.flow.FlowCollector

class SuggestionSaveFlow(
    private val dbHelper: SuggestionsDBHelperImpl,
    private val suggestionModel: RealmSuggestionModel
) {
    // Stores the suggestion in a Realm transaction, then signals completion downstream.
    suspend fun invoke(collector: FlowCollector<Unit>) {
        dbHelper.realm.write {
            this.copyToRealm(suggestionModel)
        }
        // Reached only after the write block returns without throwing.
        collector.emit(Unit)
    }
}
