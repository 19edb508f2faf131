/*
 * Holds every argument of a ChatMessageItem call and replays them unchanged when invoked, so the
 * composable can be passed around as a zero-argument content block. No value is checked or
 * transformed. The fields follow ChatMessageItem's parameter order, so adding or reordering a
 * parameter there means changing the constructor, the fields and this call together.
 */
package app.chat.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.translation.localdb.chat.model.RealmMessageComponent
import com.galsavik.translation.ui.chat.ChatMessageItem
import com.galsavik.translation.ui.chat.viewmodel.ChatAudioPlayState
import kotlin.Triple

internal class ChatMessageItemLambda(
   private val modifier: Modifier,
   private val component: RealmMessageComponent,
   private val items: List<*>,
   private val text: String,
   private val audioPlayState: ChatAudioPlayState,
   private val secondText: String,
   private val onAction: Function0<Unit>,
   private val firstFlag: Boolean,
   private val secondFlag: Boolean,
   private val onSecondAction: Function0<Unit>,
   private val onThirdAction: Function0<Unit>,
   private val onFourthAction: Function0<Unit>,
   private val thirdFlag: Boolean,
   private val fourthFlag: Boolean,
   private val triple: Triple<*, *, *>
) {
   @Composable
   operator fun invoke() {
      // The captured values are fixed for the life of the instance, so new arguments need a new
      // instance.
      ChatMessageItem(
         this.modifier,
         this.component,
         this.items,
         this.text,
         this.audioPlayState,
         this.secondText,
         this.onAction,
         this.firstFlag,
         this.secondFlag,
         this.onSecondAction,
         this.onThirdAction,
         this.onFourthAction,
         this.thirdFlag,
         this.fourthFlag,
         this.triple
      );
   }
}
