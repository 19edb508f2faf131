package app.chat.lambdas

import com.google.protobuf.r3_2
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel

/**
 * Sends the trimmed chat text when the r3_2.z check on JioTranslationUiKit passes, otherwise calls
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
            if (r3_2.z(JioTranslationUiKit)) {
                val msg = message.trim()
                viewModel.sendChatTextMessage(msg)

            } else {
                onUnavailable.invoke()
            }
        }
    }

}
