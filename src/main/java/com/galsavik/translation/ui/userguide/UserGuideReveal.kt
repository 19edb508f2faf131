/*
 * Connects the reveal overlay to the guide texts. revealOnScreen waits for the requested keys to
 * register and reveals those present, and UserGuideCard draws the text that UserGuideHelper finds
 * for one key on a given screen.
 */
package com.galsavik.translation.ui.userguide

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galsavik.translation.reveal.RevealOverlayArrangement
import com.galsavik.translation.reveal.RevealOverlayScope
import com.galsavik.translation.reveal.RevealState
import com.galsavik.translation.ui.translate.helper.model.UserGuideScreenName
import kotlinx.coroutines.flow.first

/** The guide item of [screen] for the revealed [key], as a card under it; nothing for an unknown key. */
@Composable
fun UserGuideCard(scope: RevealOverlayScope, key: Any?, screen: UserGuideScreenName) {
    // A null key, or a key with no guide item for this screen, draws nothing.
    val item = key?.let { UserGuideHelper.getUserGuideItem(it, screen) }
    if (item != null) {
        Box(modifier = Modifier.fillMaxSize()) {
            // The card is placed below the revealed element, with 35 dp side padding and 32 dp
            // vertical padding.
            UserGuideView(
                modifier = with(scope) { Modifier.align(RevealOverlayArrangement.Bottom, uniformSize = true) }
                    .padding(horizontal = 35.dp, vertical = 32.dp),
                title = item.title,
                description = item.description
            )
        }
    }
}

/**
 * Reveals those of [keys] that are on screen. The controls register once laid out, which is after
 * their screen's first composition, so this waits for the first of them.
 */
suspend fun RevealState.revealOnScreen(keys: List<Any>) {
    // snapshotFlow reruns the filter whenever Compose state read inside it changes. first suspends
    // until at least one key is present, so if none ever registers, the call stays suspended until
    // its coroutine is cancelled. Keys that register later are not included.
    revealMultiple(snapshotFlow { keys.filter { containsRevealable(it) } }.first { it.isNotEmpty() })
}
