/*
 * Asks the view model for the next page of chat messages when that is allowed, reading the screen
 * state at the moment the coroutine runs.
 */
package app.chat.lambdas

import androidx.compose.runtime.State
import com.galsavik.translation.ui.chat.model.ChatScreenState
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope

internal class FetchNextMessageSuspendLambda(
   private val shouldFetch: Boolean,
   private val screenState: State<ChatScreenState>,
   private val viewModel: ChatViewModel
) : suspend (CoroutineScope) -> Unit {
   override suspend fun invoke(scope: CoroutineScope) {
      if (shouldFetch) {
         // No fetch happens while a load is running, once the end is reached, or while no main
         // messages are loaded. A state whose main size is 0 therefore never triggers a page
         // request.
         if (!screenState.value.isLoading && !screenState.value.endReached && screenState.value.mainMessageSize() != 0) {
            viewModel.fetchNextChatMessage();
         }
      }
   }
}
