/*
 * Composes one row for a translation history entry. It picks the favourite-style or history-style
 * row by mode and passes the same modifier, entry and both click callbacks to either one, so only
 * the row's look changes with mode.
 */
package app.ui.favourite

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.translation.network.api.history.model.TranslationHistory
import com.galsavik.translation.ui.favourite.FavouriteItem
import com.galsavik.translation.ui.history.HistoryItem

class FavouriteOrHistoryItemLambda(
    val modifier: Modifier,
    val history: TranslationHistory,
    val onClick: () -> Unit,
    val onFavouriteClick: () -> Unit,
    val mode: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only mode 0 selects FavouriteItem. Every other value, for example 1 or -1, falls through
        // to HistoryItem.
        when (mode) {
            0 -> FavouriteItem(
                modifier = modifier,
                history = history,
                onClick = onClick,
                onFavouriteClick = onFavouriteClick,
            )

            else -> HistoryItem(
                modifier = modifier,
                history = history,
                onClick = onClick,
                onFavouriteClick = onFavouriteClick,
            )
        }
    }
}
