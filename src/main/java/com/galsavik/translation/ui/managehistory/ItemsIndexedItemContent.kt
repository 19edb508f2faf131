/*
 * Draws one row of a lazy history list by casting the item at the index to TranslationHistory and
 * showing it as a deletable row keyed by its id, followed by spacing. A delete tap clears the
 * caller's selection state and stores the item as pending deletion.
 */
package com.galsavik.translation.ui.managehistory

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galsavik.translation.network.api.history.model.TranslationHistory

class ItemsIndexedItemContent(
    private val items: List<Any?>,
    private val selection: MutableState<TranslationHistory?>,
    private val pendingDelete: MutableState<TranslationHistory?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws ClassCastException if the list holds anything other than TranslationHistory at
        // this index.
        val historyItem = items[index] as TranslationHistory
        key(historyItem.id) {
            historyItem.let {
                // The delete callback captures this row's item, so the pending value is always the
                // one shown here.
                DeleteHistoryItem(
                    historyItem = it,
                    onDeleteClicked = {
                        selection.value = null
                        pendingDelete.value = historyItem
                    },
                )
            }
            Spacer(Modifier.padding(bottom = 10.dp))
        }
    }
}
