/*
 * Lays out the given recent calls in a lazily composed vertical list, rendering each entry through
 * CallItemContent with the caller's click callback.
 */
package app.ui.recentcalls

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import com.galsavik.translation.ui.recentcalls.viewmodel.RecentCallInfo
import com.galsavik.translation.ui.recentcalls.viewmodel.RecentCallsViewModel

@Composable
fun RecentCallListContent(
    items: MutableList<RecentCallInfo>,
    viewModel: RecentCallsViewModel,
    onItemClick: (RecentCallInfo) -> Unit

) {

        LazyColumn {
            // No key is given, so rows are identified by position; removing an entry recomposes
            // every row after it.
            itemsIndexed(items) { index, item ->
                CallItemContent(onItemClick, item)
            }

        }

}
