/*
 * Wraps the chat screen in RevealCanvas and builds ChatCanvasContent as its content from the
 * stored state plus the BoxWithConstraintsScope passed to invoke. That scope comes in as an
 * argument of invoke rather than through the constructor, so each call site supplies the scope of
 * its own BoxWithConstraints.
 */
package app.chat.lambdas

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.galsavik.translation.reveal.RevealCanvas
import com.galsavik.translation.reveal.RevealCanvasState
import com.galsavik.translation.reveal.RevealState
import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import com.galsavik.translation.network.NetworkStatus
import com.galsavik.translation.ui.chat.viewmodel.ChatUserInfo
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope

class ChatRevealContent(
    private val revealCanvasState: RevealCanvasState,
    private val revealState: RevealState,
    private val coroutineScope: CoroutineScope,
    private val viewModel: ChatViewModel,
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
    operator fun invoke(scope: BoxWithConstraintsScope) {
        RevealCanvas(
            revealCanvasState,
            null,
            null,
            {
                // The scope argument becomes ChatCanvasContent's boxScope, and ChatScaffoldContent
                // later reads its maxHeight as the scaffold's minimum height. The same
                // revealCanvasState goes both to RevealCanvas and to the Reveal inside
                // ChatCanvasContent.
                ChatCanvasContent(
                    revealCanvasState,
                    revealState,
                    coroutineScope,
                    viewModel,
                    scope,
                    flagState,
                    uiState,
                    textState,
                    intState,
                    contentFlagState,
                    firstToggle,
                    secondToggle,
                    thirdToggle,
                    fourthToggle
                )()
            }
        )
    }

}
