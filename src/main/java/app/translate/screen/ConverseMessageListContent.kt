/*
 * Fills the converse LazyColumn with one row per translation item. The untyped states are cast
 * back to their real types each time the list content is built.
 */
package app.translate.screen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.galsavik.translation.ui.helper.ProCounter
import com.galsavik.translation.ui.translate.ConverseTranslationItemRow
import com.galsavik.translation.ui.translate.model.ConverseItem
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel

/**
 * The converse list's rows: one ConverseTranslationItemRow row per item of [itemsState],
 * with the counter of [proCounterState]; [dialogState] is the flag an audio toggle raises.
 */
@Suppress("UNCHECKED_CAST")
class ConverseMessageListContent(
    private val dialogState: MutableState<*>,
    private val itemsState: State<*>,
    private val proCounterState: State<*>,
    private val viewModel: TranslateScreenViewModel,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val items = itemsState.value as List<ConverseItem>
        // One row object is built per pass and shared by every index, so all rows see the same
        // list, view model, dialog flag and counter.
        val row = ConverseTranslationItemRow(
            items, viewModel, dialogState as MutableState<Boolean>, proCounterState as State<ProCounter>
        )
        // Keys by item id, so a row's state stays with its item when items are inserted or
        // removed. LazyColumn requires these keys to be unique.
        scope.items(items.size, key = { items[it].id }) { index -> row(this, index) }
    }
}
