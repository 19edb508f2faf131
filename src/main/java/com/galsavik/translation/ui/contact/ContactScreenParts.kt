/*
 * Holds the contact screen's text sizes and its layout frame. ContactRevealMainContainer is an
 * extension on RevealScope so that its bottom button can register with revealable under
 * ChatListRevealStates.CHAT_LIST_VIEW. The content area takes all the height the button leaves.
 */
package com.galsavik.translation.ui.contact

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.translation.reveal.RevealScope
import com.galsavik.translation.theme.primaryColor
import com.galsavik.translation.ui.translate.helper.model.ChatListRevealStates
import unnamed.LocalizationManager

/** The contact screen's text sizes: names, badges and times. */
internal object primaryFont {
    val sizeLarge = 18.sp
    val sizeSmall = 10.sp
    val sizeExtraSmall = 12.sp
}

/**
 * The contact screen's frame: [content] above and, once contacts are synced
 * ([shouldShowBottomNavigation]), a bar whose button opens the contact list to start a new chat
 * ([onScreenChange] hears true); the button is what the chat-list guide reveals. [shouldHighlightTranslateButtonBg] tints the bar's button.
 */
@Composable
fun RevealScope.ContactRevealMainContainer(
    modifier: Modifier = Modifier,
    shouldShowBottomNavigation: Boolean,
    shouldHighlightTranslateButtonBg: Boolean,
    onScreenChange: (Boolean) -> Unit,
    content: @Composable () -> Unit
) {
    Column(modifier) {
        // weight(1f) gives the content the remaining height, so the button stays at the bottom
        // however tall the content is.
        Box(Modifier.weight(1f)) { content() }
        if (shouldShowBottomNavigation) {
            // The highlight swaps the two colours: white text on primaryColor when highlighted,
            // and primaryColor text on white otherwise. revealable comes before background,
            // clickable and padding in the chain, so it wraps the whole padded button.
            Text(
                text = LocalizationManager.getLocalizedString("new_chat", defaultValue = "New chat"),
                color = if (shouldHighlightTranslateButtonBg) Color.White else primaryColor,
                modifier = Modifier.fillMaxWidth().revealable(ChatListRevealStates.CHAT_LIST_VIEW)
                    .background(if (shouldHighlightTranslateButtonBg) primaryColor else Color.White)
                    .clickable { onScreenChange(true) }
                    .padding(16.dp),
                textAlign = TextAlign.Center
            )
        }
    }
}
