/*
 * A callback bound to one history entry that calls either onSelectHistory or onFavourite with that
 * entry, chosen by the action code.
 */
package app.ui.favourite

import com.galsavik.translation.network.api.history.model.TranslationHistory
import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel

class HistoryItemAction(
    val viewModel: HistoryViewModel,
    val history: TranslationHistory,
    val action: Int,
) : () -> Unit {
    override fun invoke() {
        // Codes 0 and 2 select the entry. Code 1 and any other value, such as 3 or -1, call
        // onFavourite.
        when (action) {
            0 -> viewModel.onSelectHistory(history)
            1 -> viewModel.onFavourite(history)
            2 -> viewModel.onSelectHistory(history)
            else -> viewModel.onFavourite(history)
        }
    }
}
