/*
 * Draws the contact screen's chat list inside the reveal overlay. On each composition it reads the
 * dialog, contacts and loading states and passes them to ChatMainView. It also tags the list as a
 * revealable target so the reveal can highlight it. Selection changes flow back through a
 * StateUpdateCallback into selectionState.
 */
package app.contact.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.galsavik.translation.reveal.RevealScope
import com.galsavik.translation.reveal.RevealShape
import com.galsavik.translation.ui.contact.ChatMainView
import com.galsavik.translation.ui.contact.viewmodel.AllContactInfo
import com.galsavik.translation.ui.contact.viewmodel.ContactViewModel
import com.galsavik.translation.ui.translate.helper.model.ChatListRevealStates

/**
 * Content of the contact screen's Reveal: the chat list inside a white, top-padded Box,
 * marked as the CHAT_LIST_VIEW revealable.
 */
internal class ContactScreenRevealContent(
    private val viewModel: ContactViewModel,
    private val showDialogState: MutableState<Boolean>,
    private val contactsState: State<List<AllContactInfo>?>,
    private val loadingState: State<Boolean>,
    private val selectionState: MutableState<Boolean>
) : @Composable RevealScope.() -> Unit {
    @Composable
    override fun invoke(scope: RevealScope) {
        // Padding comes before the background, so the 16 dp top strip stays outside the white
        // area.
        Box(modifier = Modifier.padding(top = 16.dp).background(Color.White)) {
            // remember has no key, so the StateUpdateCallback created on the first composition is
            // reused and stays bound to that selectionState.
            ChatMainView(
                mainModifier = Modifier.fillMaxSize(),
                chatReveal = with(scope) {
                    // revealable is called through with(scope) on the RevealScope. The highlight
                    // uses an 8 dp rounded rectangle, 8 dp side insets and a bottom value of minus
                    // 3 dp.
                    Modifier.revealable(
                        ChatListRevealStates.CHAT_LIST_VIEW,
                        RevealShape.RoundRect(radius = 8.dp),
                        PaddingValues(start = 8.dp, top = 0.dp, end = 8.dp, bottom = (-3).dp)
                    )
                },
                viewModel = viewModel,
                showDialog = showDialogState.value,
                contactList = contactsState.value,
                isLoading = loadingState.value,
                onSelectionChange = remember { StateUpdateCallback(selectionState) }
            )
        }
    }
}
