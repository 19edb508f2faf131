/*
 * Turns a map of message groups into lazy-list content. For each entry it emits one item per
 * message, drawn by a ChatListItemLambda built for that group, and then one DateHeader item that
 * carries the group's key. Every group's item renderer gets the same callbacks, flag and audio
 * state, unchanged.
 */
package app.chat.lambdas

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import com.galsavik.translation.ui.chat.viewmodel.ChatAudioPlayState
import com.galsavik.translation.ui.chat.viewmodel.ChatUserInfo
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import com.galsavik.translation.ui.chat.DateHeader

internal class ChatLazyColumnLambda(
   private val messagesByGroup: Map<String, List<RealmChatMessage>>,
   private val viewModel: ChatViewModel,
   private val userInfo: ChatUserInfo?,
   private val onAction: Function0<Unit>,
   private val onMessageAction: Function1<RealmChatMessage, Unit>,
   private val flag: Boolean,
   private val onTextAction: Function2<RealmChatMessage, Triple<Int, String, String>, Unit>,
   private val audioPlayState: State<ChatAudioPlayState>
) : (LazyListScope) -> Unit {
   override fun invoke(scope: LazyListScope) {
      // Groups come out in the map's own iteration order. With {"A": [m1, m2], "B": [m3]} the list
      // becomes m1, m2, header A, m3, header B, and an empty group still gets its header.
      for (entry in this.messagesByGroup.entries) {
         val key: String = entry.key;
         val value: List<RealmChatMessage> = entry.value;
         val itemContent = ChatListItemLambda(value, this.viewModel, this.userInfo, this.onAction, this.onMessageAction, this.flag, this.onTextAction, this.audioPlayState);
         // No lazy key is given here; each message gets its identity from the key() call inside
         // ChatListItemLambda.
         scope.items(value.size) { index ->
            with(itemContent) { invoke(index) }
         }
         // Group header follows the group's messages.
         scope.item { DateHeader(key) };
      }
   }
}
