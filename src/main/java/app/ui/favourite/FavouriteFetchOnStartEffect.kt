/*
 * A suspending effect that calls fetchFavourite every time it runs, without the loading,
 * end-reached or empty-list checks that FavouriteFetchEffect applies.
 */
package app.ui.favourite

import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel
import kotlinx.coroutines.CoroutineScope

class FavouriteFetchOnStartEffect(
    val viewModel: HistoryViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchFavourite()
    }
}
