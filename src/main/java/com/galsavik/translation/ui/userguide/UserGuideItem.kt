/*
 * Describes one screen of a user guide as immutable data: which reveal state of each translation
 * helper screen to show, the title and description text, and how that text block is laid out and
 * spaced on the screen.
 */
package com.galsavik.translation.ui.userguide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galsavik.translation.ui.translate.helper.model.CallRevealStates
import com.galsavik.translation.ui.translate.helper.model.ChatListRevealStates
import com.galsavik.translation.ui.translate.helper.model.ChatRevealStates
import com.galsavik.translation.ui.translate.helper.model.ConverseTranslationRevealStates
import com.galsavik.translation.ui.translate.helper.model.ImageToTextRevealStates
import com.galsavik.translation.ui.translate.helper.model.TextTranslationRevealStates

/**
 * All six reveal-state fields default to null, so a caller sets only those that apply; title and
 * desc have no default and must always be given, while margins and paddings start at 0.dp and
 * arrangement at Arrangement.Center.
 */
data class UserGuideItem(
    val converseRevealKey: ConverseTranslationRevealStates? = null,
    val textTranslationRevealKey: TextTranslationRevealStates? = null,
    val chatRevealStates: ChatRevealStates? = null,
    val callRevealState: CallRevealStates? = null,
    val imageToTextRevealStates: ImageToTextRevealStates? = null,
    val chatListViewRevealStates: ChatListRevealStates? = null,
    val title: String,
    val desc: String,
    val isLastScreen: Boolean = false,
    val arrangement: Arrangement.Vertical = Arrangement.Center,
    val isMarginEnabled: Boolean = false,
    val startMargin: Dp = 0.dp,
    val endMargin: Dp = 0.dp,
    val paddingTop: Dp = 0.dp,
    val paddingBottom: Dp = 0.dp
) {
    /** The overlays read the description under this longer name. */
    val description: String get() = desc
}
