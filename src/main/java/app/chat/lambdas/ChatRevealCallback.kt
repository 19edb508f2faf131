/*
 * Hides the chat coach mark and records the user guide as finished, whichever part of the mark was
 * tapped. The key passed in is not read.
 */
package app.chat.lambdas

import com.galsavik.translation.reveal.RevealState
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A tap on the chat's coach mark, on the highlighted control (kind 0) or beside it (kind 1): either
 * way the mark is done and goes away.
 */
class ChatRevealCallback(
    private val coroutineScope: CoroutineScope,
    private val revealState: RevealState,
    private val viewModel: ChatViewModel,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(key: Any) {
        // The hide runs in its own coroutine, so setUserGuideDone is called at once and does not
        // wait for the overlay to finish hiding.
        coroutineScope.launch { revealState.hide() }
        viewModel.setUserGuideDone()
    }
}
