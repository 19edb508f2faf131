/*
 * Chooses which tab screen fills a pager page, keyed by its position in the singleton's tab list,
 * and passes each screen the shared reveal canvas. Focus is cleared whenever the page changes or
 * leaves composition, which is what closes a keyboard opened on the previous page.
 */
package com.galsavik.translation.ui.recenttab

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import com.galsavik.translation.reveal.RevealCanvasState
import com.galsavik.translation.ui.contact.ContactScreen
import com.galsavik.translation.ui.recentcalls.RecentCallsScreen
import com.galsavik.translation.ui.translate.TextTranslateScreen
import com.galsavik.translation.ui.translate.TranslateScreen
import com.galsavik.translation.ui.velvavio.VelvaVioScreen
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import com.galsavik.translation.util.TabName

/**
 * One pager page: the screen of the tab at that position in JioTranslateUiKitSingleton's tab
 * list. The Learn page stays empty, as its engage view is drawn over the tabs by
 * RecentTabsScreen. A page that leaves composition clears focus, so its keyboard closes.
 */
@Composable
fun RecentTabPage(page: Int, revealCanvasState: RevealCanvasState, focusManager: FocusManager) {
    // Keyed on page, so onDispose also runs when the same slot is reused for another position, not
    // only on removal.
    DisposableEffect(page) {
        onDispose { focusManager.clearFocus() }
    }
    // getOrNull turns a position beyond the list into null, which is drawn as an empty page rather
    // than throwing.
    when (JioTranslateUiKitSingleton.getInstance().getTabList().getOrNull(page)) {
        TabName.Image -> VelvaVioScreen(revealCanvasState = revealCanvasState)
        TabName.Translate -> TextTranslateScreen(revealCanvasState = revealCanvasState)
        TabName.Converse -> TranslateScreen(revealCanvasState = revealCanvasState)
        TabName.Chat -> ContactScreen(revealCanvasState = revealCanvasState)
        TabName.Calls -> RecentCallsScreen(revealCanvasState = revealCanvasState)
        TabName.Learn, null -> Box(modifier = Modifier.fillMaxSize())
    }
}
