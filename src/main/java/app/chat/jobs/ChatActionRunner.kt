/*
 * Runs one chat action picked by a type code: it stores the text with the message count, marks
 * audio loading, or sends the text through the view model.
 */
package app.chat.jobs

import com.galsavik.translation.ui.chat.viewmodel.ChatAudioLoading
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.flow.update
import java.util.Random

class ChatActionRunner(
    private val viewModel: ChatViewModel,
    private val text: String,
    private val actionType: Int = 0
) : () -> Unit {

    override fun invoke() {
        when (actionType) {
            0 -> {
                // Default type 0 appends the pair (text, current message count) after the stored
                // pairs and saves the whole list; the screen count then takes a random value.
                val list = listOf(Pair(text, viewModel.messageRepository.getChatMessageCount()))
                val newList = viewModel.messageRepository.getMessagePreferences().toMutableList()
                newList.addAll(list)
                viewModel.messageRepository.saveMessagePreferences(newList)
                viewModel.screenState.update {
                    it.copy(
                        count = Random().nextInt()
                    )
                }
            }
            1 -> {
                viewModel.audioLoading.value = ChatAudioLoading(text = text)
            }
            2 -> {
                viewModel.sendText(text, isMainText = true, isRetry = false)
            }
            else -> {
                // Codes outside 0 to 2, such as 3 or -1, send the text as non-main.
                viewModel.sendText(text, isMainText = false, isRetry = false)
            }
        }
    }
}
