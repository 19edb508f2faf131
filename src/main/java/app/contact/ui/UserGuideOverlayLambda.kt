/*
 * Draws the user guide overlay for the chat list screen when the reveal library asks for content
 * for a key. The key is resolved to a guide item, and content is drawn only for items tied to the
 * chat list view, placed below the revealed area with the item's title and description. The lambda
 * is stateless, so one companion instance is shared.
 */
package app.contact.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galsavik.translation.reveal.RevealOverlayArrangement
import com.galsavik.translation.reveal.RevealOverlayScope
import com.galsavik.translation.ui.translate.helper.model.ChatListRevealStates
import com.galsavik.translation.ui.translate.helper.model.UserGuideScreenName
import com.galsavik.translation.ui.userguide.UserGuideHelper
import com.galsavik.translation.ui.userguide.UserGuideView

internal class UserGuideOverlayLambda : @Composable (RevealOverlayScope, Any) -> Unit {
    @Composable
    override fun invoke(scope: RevealOverlayScope, key: Any) {
        // When no guide item matches this key on the chat list screen, the lambda returns early
        // and the overlay draws nothing.
        val item = UserGuideHelper.getUserGuideItem(key, UserGuideScreenName.CHAT_LIST_SCREEN) ?: return
        // Items with any other reveal state are skipped, so only the chat list view step gets a
        // visible overlay.
        if (item.chatListViewRevealStates == ChatListRevealStates.CHAT_LIST_VIEW) {
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                UserGuideView(
                    modifier = with(scope) {
                        Modifier.align(
                            alignment = RevealOverlayArrangement.Bottom,
                            uniformSize = true
                        )
                    }
                        .padding(start = 35.dp, top = 32.dp, end = 35.dp, bottom = 0.dp),
                    title = item.title,
                    description = item.description
                )
            }
        }
    }

    /**
     * One shared instance is kept because the lambda carries no per-call state.
     */
    private companion object {
        val instance = UserGuideOverlayLambda()
    }
}
