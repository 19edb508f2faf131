/*
 * Composes the chat screen's reveal layer around the scaffold. Reveal is given two
 * ChatRevealCallback instances that differ only by code, 0 or 1, a lambda rendering UserGuideCard
 * for the CHAT screen, and a content lambda that builds ChatScaffoldContent. The class itself only
 * holds state objects handed down by ChatRevealContent. The three reveal and coroutine values stay
 * here, while the rest go on to ChatScaffoldContent together with the BoxWithConstraintsScope
 * whose size it uses.
 */
package app.chat.lambdas

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.galsavik.translation.reveal.Reveal
import com.galsavik.translation.reveal.RevealCanvasState
import com.galsavik.translation.reveal.RevealState
import com.galsavik.translation.ui.translate.helper.model.UserGuideScreenName
import com.galsavik.translation.ui.userguide.UserGuideCard
import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import com.galsavik.translation.network.NetworkStatus
import com.galsavik.translation.ui.chat.viewmodel.ChatUserInfo
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope

class ChatCanvasContent(
    private val revealCanvasState: RevealCanvasState,
    private val revealState: RevealState,
    private val coroutineScope: CoroutineScope,
    private val viewModel: ChatViewModel,
    private val boxScope: BoxWithConstraintsScope,
    private val flagState: State<ChatUserInfo?>,
    private val uiState: State<Boolean>,
    private val textState: MutableState<Boolean>,
    private val intState: MutableIntState,
    private val contentFlagState: State<NetworkStatus>,
    private val firstToggle: MutableState<RealmChatMessage?>,
    private val secondToggle: MutableState<Pair<Boolean, Boolean>>,
    private val thirdToggle: MutableState<Boolean>,
    private val fourthToggle: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {
        // Both callbacks share coroutineScope, revealState and viewModel, and the two null
        // arguments are passed to Reveal as they are.
        Reveal(
            revealCanvasState,
            null,
            ChatRevealCallback(
                coroutineScope,
                revealState,
                viewModel,
                0
            ),
            ChatRevealCallback(
                coroutineScope,
                revealState,
                viewModel,
                1
            ),
            revealState,
            null,
            { UserGuideCard(this, it, UserGuideScreenName.CHAT) },
            {
                // Inside this lambda, this is the RevealScope that ChatScaffoldContent.invoke
                // requires. A new ChatScaffoldContent is built on each recomposition of the lambda
                // and invoked at once.
                ChatScaffoldContent(
                    boxScope,
                    flagState,
                    uiState,
                    viewModel,
                    textState,
                    intState,
                    contentFlagState,
                    firstToggle,
                    secondToggle,
                    thirdToggle,
                    fourthToggle
                )(this)
            }
        )
    }

}
