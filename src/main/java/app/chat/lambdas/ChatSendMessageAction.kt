package app.chat.lambdas

import com.galsavik.translation.ui.splash.isNetworkOnline
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel

/**
 * Sends the trimmed chat text when the isNetworkOnline check on JioTranslationUiKit passes, otherwise calls
 * onUnavailable instead.
 */
class ChatSendMessageAction(
    private val viewModel: ChatViewModel,
    private val onUnavailable: () -> Unit
) : Function1<String, Unit> {
    override fun invoke(message: String) {
        // Blank or whitespace-only input does nothing at all, so onUnavailable is not called for
        // it either.
        if (message.trim().isNotEmpty()) {
            if (isNetworkOnline(JioTranslationUiKit)) {
                val msg = message.trim()
                viewModel.sendChatTextMessage(msg)

            } else {
                onUnavailable.invoke()
            }
        }
    }

}
