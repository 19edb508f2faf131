/*
 * Fills a lazy list with one item per chat thread. Each item's content is built from the whole
 * list, the shared modifier, the view model and the keyboard controller, and is then invoked with
 * the item scope and its index.
 */
package app.contact.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.galsavik.translation.ui.chatthread.uihelper.ChatThreadInfo
import com.galsavik.translation.ui.contact.viewmodel.ContactViewModel

@Suppress("unused")
private class ChatThreadListContent(
    val threadList: List<ChatThreadInfo>?,
    val modifier: Modifier,
    val viewModel: ContactViewModel,
    val keyboardController: SoftwareKeyboardController?
) : Function1<LazyListScope, Unit> {
    override operator fun invoke(p: LazyListScope) {
        // A null thread list is treated as empty, which gives zero items.
        val list = threadList ?: emptyList()
        // With a null key, items are identified by their position in the list.
        p.items(
            count = list.size,
            key = null,
            contentType = ChatThreadListContentType(list),
            itemContent = { index ->
                ChatThreadListItemContent(
                    list,
                    modifier,
                    viewModel,
                    keyboardController
                )(this, index)
            }
        )
    }
}
