/*
 * Suspend lambda taking a CoroutineScope that asks the view model to fetch chat threads each time
 * it runs.
 */
package ui.chatthread.lambdas

import com.galsavik.translation.ui.chatthread.viewmodel.ChatThreadViewModel

import kotlinx.coroutines.CoroutineScope

class FetchChatThreadsAction(
    private val viewModel: ChatThreadViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchChatThreads()
    }
}
