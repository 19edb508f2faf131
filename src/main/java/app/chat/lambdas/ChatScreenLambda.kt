/*
 * Packs the arguments of one of three composables into one class and picks which to call by an
 * integer kind: 0 draws BottomChatView, 1 draws ToolBar and any other value draws
 * RecentCallHistory. Arguments sit in untyped slots and are cast back in invoke. Each constructor
 * must therefore fill the slots with the types its kind expects.
 */
package app.chat.lambdas

import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import com.galsavik.translation.ui.chat.BottomChatView
import com.galsavik.translation.ui.chat.ToolBar
import com.galsavik.translation.ui.chat.viewmodel.ChatUserInfo
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import com.galsavik.translation.ui.contact.viewmodel.ContactViewModel
import com.galsavik.translation.ui.recentcalls.RecentCallHistory
import com.galsavik.translation.ui.recentcalls.viewmodel.RecentCallsViewModel
import androidx.compose.runtime.Composable

// Shared restart lambda for BottomChatView (0), ToolBar (1) and RecentCallHistory (any other kind).
internal class ChatScreenLambda private constructor(
   private val kind: Int,
   private val modifier: Modifier,
   private val primary: Any?,
   private val extra: Any?,
   private val callback: Function<*>?,
   private val secondary: Any?,
   private val flag: Boolean,
   private val secondFlag: Boolean,
   private val tertiary: Any?
) {
   /**
    * Always builds kind 1. userInfo goes to primary, onAction to extra, onOtherAction to callback,
    * onSelect to secondary and onLastAction to tertiary, which is the layout the ToolBar branch
    * reads.
    */
   constructor(
      modifier: Modifier,
      userInfo: ChatUserInfo,
      onAction: Function0<Unit>,
      onOtherAction: Function0<Unit>,
      onSelect: Function1<*, Unit>,
      flag: Boolean,
      secondFlag: Boolean,
      onLastAction: Function0<Unit>
   ) : this(1, modifier, userInfo, onAction, onOtherAction, onSelect, flag, secondFlag, onLastAction)

   /**
    * Maps first to primary, second to secondary and viewModel to tertiary. For kind 0 the first
    * two must be Modifiers and the view model a ChatViewModel. For other kinds first must be a
    * list, second a ContactViewModel, viewModel a RecentCallsViewModel and extra a String.
    */
   constructor(
      modifier: Modifier,
      first: Any?,
      second: Any?,
      viewModel: ViewModel?,
      flag: Boolean,
      extra: Any?,
      secondFlag: Boolean,
      callback: Function<*>?,
      kind: Int
   ) : this(kind, modifier, first, extra, callback, second, flag, secondFlag, viewModel)

   @Suppress("UNCHECKED_CAST")
   @Composable
   operator fun invoke() {
      // Generic casts are unchecked, but a slot holding the wrong class still throws
      // ClassCastException when this composes.
      val index: Int = this.kind;
      val baseModifier: Modifier = this.modifier;
      when (index) {
         0 -> BottomChatView(baseModifier, this.primary as Modifier, this.secondary as Modifier, this.tertiary as ChatViewModel, this.flag, this.extra as Function0<Unit>, this.secondFlag, this.callback as Function0<Unit>);
         1 -> ToolBar(baseModifier, this.primary as ChatUserInfo, this.extra as Function0<Unit>, this.callback as Function0<Unit>, this.secondary as Function1<Any?, Unit>, this.flag, this.secondFlag, this.tertiary as Function0<Unit>);
         else -> RecentCallHistory(baseModifier, this.primary as List<Nothing>, this.secondary as ContactViewModel, this.tertiary as RecentCallsViewModel, this.flag, this.extra as String, this.secondFlag, this.callback as Function1<Any?, Unit>);
      }
   }
}
