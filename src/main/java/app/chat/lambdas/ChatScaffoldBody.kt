/*
 * Lays out the chat screen inside the scaffold: the message list takes the free height and the
 * bottom bar sits under it. Every change the body makes goes into state objects the caller owns
 * and reads back. The states have these roles: uiState means selection mode, textState raises the
 * no-internet dialog, firstToggle holds the long-pressed message, secondToggle holds the
 * options-sheet flags, and fourthToggle raises the delete sheet. flagState supplies the contact
 * info and contentFlagState the network status. The scope only tags the bottom bar as a coach-mark
 * target.
 */
package app.chat.lambdas

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import com.galsavik.translation.network.NetworkStatus
import com.galsavik.translation.reveal.RevealScope
import com.galsavik.translation.ui.chat.BottomChatView
import com.galsavik.translation.ui.chat.ChatListView
import com.galsavik.translation.ui.chat.viewmodel.ChatUserInfo
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import com.galsavik.translation.ui.translate.helper.model.ChatRevealStates

/**
 * The chat's body: the messages above the bottom bar. A long press opens the options sheet (copy is
 * offered for text messages); in selection mode a tap selects; delete opens the delete sheet; an
 * action that needs the network raises the no-internet dialog.
 */
class ChatScaffoldBody(
    private val contentFlagState: State<NetworkStatus>,
    private val flagState: State<ChatUserInfo?>,
    private val scope: RevealScope,
    private val viewModel: ChatViewModel,
    private val uiState: State<Boolean>,
    private val textState: MutableState<Boolean>,
    private val firstToggle: MutableState<RealmChatMessage?>,
    private val secondToggle: MutableState<Pair<Boolean, Boolean>>,
    private val thirdToggle: MutableState<Boolean>,
    private val fourthToggle: MutableState<Boolean>,
) {
    /**
     * Called with the scaffold's inner padding. It is applied to the whole column, so neither the
     * list nor the bar is drawn under the scaffold's bars.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // One lambda serves both the list and the bar, so either can set the same dialog flag that
        // the screen reads.
        val showNoInternet = { textState.value = true }
        Column(Modifier.fillMaxSize().padding(padding)) {
            // weight(1f) gives the list all the height that is left after the bar is measured.
            // This keeps the bar at the bottom while the list fills the space above it.
            Box(Modifier.weight(1f)) {
                ChatListView(
                    chatViewModel = viewModel,
                    chatUserInfo = flagState.value,
                    showNoInternetDialog = showNoInternet,
                    onMessageLongPress = { message ->
                        if (!uiState.value && message.status != "toBeDeleted") {
                            // A long press does nothing in selection mode or on a message whose
                            // status is "toBeDeleted", so a message already being removed gets no
                            // sheet.
                            firstToggle.value = message
                            // The first flag opens the sheet. The second is true only when the
                            // message has a component that is not a voice message. A voice message
                            // gives Pair(true, false), and so does a message with a null
                            // component.
                            secondToggle.value = Pair(true, message.messageComponent?.isChatVoiceMessage() == false)
                        }
                    },
                    shouldReactionView = uiState.value,
                    onMessageChecked = { message, _ -> if (uiState.value) viewModel.toggleMessageSelection(message.id) },
                )
            }
            // The bar is tagged as the VOICE_CHAT reveal target. isOnline treats every network
            // status except Disconnected as online.
            BottomChatView(
                revealStateModifier = with(scope) { Modifier.revealable(ChatRevealStates.VOICE_CHAT) },
                revealStateChatMessageModifier = Modifier,
                modifier = Modifier.fillMaxWidth(),
                chatViewModel = viewModel,
                isOnline = contentFlagState.value != NetworkStatus.Disconnected,
                showNoInternetDialog = showNoInternet,
                isSelectionMode = uiState.value,
                onDeleteMessages = { fourthToggle.value = true },
            )
        }
    }
}
