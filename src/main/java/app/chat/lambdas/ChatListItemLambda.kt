/*
 * Renders one message of a group as a full-width ChatMessageView. It looks the message up by its
 * index and passes the shared view model, user info, callbacks and flag through. It is an
 * extension on LazyItemScope, so it can only be called from lazy item content such as the items
 * block in ChatLazyColumnLambda.
 */
package app.chat.lambdas

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import com.galsavik.translation.ui.chat.ChatMessageView
import com.galsavik.translation.ui.chat.viewmodel.ChatAudioPlayState
import com.galsavik.translation.ui.chat.viewmodel.ChatUserInfo
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel

internal class ChatListItemLambda(
   private val messages: List<RealmChatMessage>,
   private val viewModel: ChatViewModel,
   private val userInfo: ChatUserInfo?,
   private val onAction: Function0<Unit>,
   private val onMessageAction: Function1<RealmChatMessage, Unit>,
   private val flag: Boolean,
   private val onTextAction: Function2<RealmChatMessage, Triple<Int, String, String>, Unit>,
   private val audioPlayState: State<ChatAudioPlayState>
) {
   @Composable
   fun LazyItemScope.invoke(index: Int) {
      // The index must fall inside the group list. items(value.size) ensures this, and any other
      // index throws.
      val message: RealmChatMessage = this@ChatListItemLambda.messages.get(index);
      // Keying by message id ties the state remembered under this item to the message rather than
      // to its position in the list.
      key(message.id) {
         val modifier: Modifier = Modifier.fillMaxWidth();
         // A message counts as outgoing exactly when its incoming flag is false.
         val isOutgoing: Boolean = !message.isIncomingMessage;
         // Reading the State's value during composition makes this item recompose whenever the
         // audio play state changes.
         val playState: ChatAudioPlayState = this@ChatListItemLambda.audioPlayState.value;
         val messageId: String = message.id;
         val itemId: String = this@ChatListItemLambda.messages.get(index).id;
         // The count is asked of the view model by message id on every recomposition.
         ChatMessageView(modifier, message, isOutgoing, this@ChatListItemLambda.viewModel, playState, messageId, this@ChatListItemLambda.userInfo, this@ChatListItemLambda.viewModel.getProCount(itemId), this@ChatListItemLambda.onAction, this@ChatListItemLambda.onMessageAction, this@ChatListItemLambda.flag, this@ChatListItemLambda.onTextAction);
      }
   }
}
