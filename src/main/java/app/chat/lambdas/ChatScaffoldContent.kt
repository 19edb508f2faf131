/*
 * Lays out the chat screen as a white Material3 Scaffold, with ChatScaffoldTopBar in the top bar
 * slot and ChatScaffoldBody in the content slot. Each slot builds its helper from the shared state
 * objects and invokes it straight away. The top bar receives the RevealScope and a subset of the
 * state. The body also gets the Scaffold's inner padding, network status and the four toggle
 * states.
 */
package app.chat.lambdas

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.galsavik.translation.reveal.RevealScope
import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import com.galsavik.translation.network.NetworkStatus
import com.galsavik.translation.ui.chat.viewmodel.ChatUserInfo
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel

class ChatScaffoldContent(
    private val boxScope: BoxWithConstraintsScope,
    private val flagState: State<ChatUserInfo?>,
    private val uiState: State<Boolean>,
    private val viewModel: ChatViewModel,
    private val textState: MutableState<Boolean>,
    private val intState: MutableIntState,
    private val contentFlagState: State<NetworkStatus>,
    private val firstToggle: MutableState<RealmChatMessage?>,
    private val secondToggle: MutableState<Pair<Boolean, Boolean>>,
    private val thirdToggle: MutableState<Boolean>,
    private val fourthToggle: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(scope: RevealScope) {
        // heightIn with min set to boxScope.maxHeight keeps the scaffold at least as tall as the
        // enclosing BoxWithConstraints allows, while still letting it grow taller.
        Scaffold(
            modifier = Modifier.heightIn(min = boxScope.maxHeight),
            topBar = {
                ChatScaffoldTopBar(
                    scope,
                    flagState,
                    uiState,
                    viewModel,
                    textState,
                    intState
                )()
            },
            containerColor = Color.White,
            content = { padding ->
                ChatScaffoldBody(
                    contentFlagState,
                    flagState,
                    scope,
                    viewModel,
                    uiState,
                    textState,
                    firstToggle,
                    secondToggle,
                    thirdToggle,
                    fourthToggle
                )(padding)
            }
        )
    }

}
