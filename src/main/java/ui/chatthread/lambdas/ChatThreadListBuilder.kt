/*
 * Builds the lazy list content for chat threads by reading the current list from Compose state and
 * emitting one item per thread, with each item drawn by ChatThreadItemContent.
 */
package ui.chatthread.lambdas

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

import com.galsavik.translation.ui.chatthread.uihelper.ChatThreadInfo
import com.galsavik.translation.ui.chatthread.viewmodel.ChatThreadViewModel

class ChatThreadListBuilder(
    private val threadsState: State<List<ChatThreadInfo>?>,
    private val viewModel: ChatThreadViewModel,
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        // Threads that are not loaded yet show as an empty list.
        val threads = threadsState.value ?: emptyList()
        // Because key is null, items are keyed by their position, so a reordered list reuses slots
        // by index.
        p1.items(
            count = threads.size,
            key = null,
            contentType = { _: Int -> null },
            itemContent = ChatThreadItemContent(threads, viewModel, threadsState),
        )
    }
}
