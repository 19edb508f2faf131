/*
 * Captures every argument of a MessageView call and forwards them in the same order when invoked,
 * so MessageView can be handed on as a parameterless composable block.
 */
package app.chat.lambdas

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import com.galsavik.translation.localdb.chat.model.RealmMessageComponent
import com.galsavik.translation.ui.chat.MessageView
import com.galsavik.translation.ui.chat.viewmodel.ChatAudioPlayState
import kotlin.Triple

internal class MessageComponentLambda(
   private val modifier: Modifier,
   private val component: RealmMessageComponent,
   private val items: List<*>,
   private val firstFlag: Boolean,
   private val text: String,
   private val audioPlayState: ChatAudioPlayState,
   private val secondText: String,
   private val secondFlag: Boolean,
   private val thirdText: String,
   private val thirdFlag: Boolean,
   private val triple: Triple<Int, String, String>?,
   private val action: Function0<Unit>
) {
   @Composable
   operator fun invoke() {
      // triple may be null and is passed as is. The three texts and three flags must stay aligned
      // with MessageView's parameter order, because same-typed Strings and Booleans would swap
      // silently if reordered.
      MessageView(this.modifier, this.component, this.items, this.firstFlag, this.text, this.audioPlayState, this.secondText, this.secondFlag, this.thirdText, this.thirdFlag, this.triple, this.action);
   }
}
