/*
 * Publishes an audio loading marker for a message text, but only when the text is non-null and the
 * show flag is set.
 */
package app.chat.jobs

import com.galsavik.translation.ui.chat.viewmodel.ChatAudioLoading
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel

class AudioLoadingCollector(
    private val text: String?,
    private val show: Boolean,
    private val viewModel: ChatViewModel
) {

    suspend fun run() {
        if (text != null && show) {
            viewModel.audioLoading.value = ChatAudioLoading(text = text)
        }
    }
}
