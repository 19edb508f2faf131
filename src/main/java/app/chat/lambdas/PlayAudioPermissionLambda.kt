/*
 * Runs when audio playback for a message is requested. With a network connection it asks the view
 * model to play the message's audio; without one it calls the supplied fallback.
 */
package app.chat.lambdas

import android.content.Context
import com.galsavik.translation.ui.splash.isNetworkOnline
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel

internal class PlayAudioPermissionLambda(
   private val viewModel: ChatViewModel,
   private val context: Context,
   private val message: RealmChatMessage,
   private val fallback: Function0<Unit>
) : () -> Unit {
   override fun invoke() {
      // Connectivity is checked on each invocation, not when the lambda is built.
      if (isNetworkOnline(JioTranslationUiKit.Companion)) {
         viewModel.playChatAudio(context, message, true);
      } else {
         fallback.invoke();
      }
   }
}
