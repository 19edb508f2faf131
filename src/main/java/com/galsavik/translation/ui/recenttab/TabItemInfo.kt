/*
 * Describes each bottom-bar tab and draws its icon. of maps every TabName to a title key and its
 * selected and unselected drawables, and looks the title up when the entry is built. TabItemIcon
 * then picks the drawable by selection, the badge count by tab, and a tint that only the
 * unselected Learn entry uses.
 */
package com.galsavik.translation.ui.recenttab

import androidx.annotation.DrawableRes
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.galsavik.translation.R
import com.galsavik.translation.util.TabName
import unnamed.LocalizationManager

/**
 * One bottom-bar entry: the tab, its localized title and its icons. The title falls back to the
 * tab's name while no localization is loaded.
 */
data class TabItemInfo(
    val tabName: TabName,
    val title: String,
    @DrawableRes val selectedIcon: Int,
    @DrawableRes val unselectedIcon: Int
) {
    companion object {
        /**
         * The when is exhaustive over TabName, so a new tab fails to compile until it gets an
         * entry here.
         */
        fun of(tab: TabName): TabItemInfo = when (tab) {
            TabName.Image -> TabItemInfo(tab, title("image", tab), R.drawable.ic_image_selected, R.drawable.ic_image_unselected)
            TabName.Translate -> TabItemInfo(tab, title("text", tab), R.drawable.ic_text_selected, R.drawable.ic_text_unselect)
            TabName.Converse -> TabItemInfo(tab, title("converse", tab), R.drawable.ic_converse_selected, R.drawable.ic_converse_unselected)
            TabName.Chat -> TabItemInfo(tab, title("chat", tab), R.drawable.ic_chat_selected, R.drawable.ic_chat_unselected)
            // The Learn tab has one icon; the unselected state greys it through the tint.
            TabName.Learn -> TabItemInfo(tab, title("learn", tab), R.drawable.ic_learn_selected, R.drawable.ic_learn_selected)
            TabName.Calls -> TabItemInfo(tab, title("calls", tab), R.drawable.ic_call_selected, R.drawable.ic_call_unselected)
        }

        /**
         * The title is read once, so a localization loaded later does not change an entry already
         * built.
         */
        private fun title(key: String, tab: TabName) =
            LocalizationManager.getLocalizedString(key, defaultValue = tab.name)
    }
}

/**
 * The icon and title of one bar entry; Chat carries the unread-message badge and Calls the
 * missed-call badge, each only while its count is above zero.
 */
@Composable
fun TabItemIcon(
    tabItemInfo: TabItemInfo,
    isSelected: Boolean,
    chatMessageUnreadCount: Int,
    missedCallCount: Int
) {
    // Only Chat and Calls carry a count; every other tab gets 0 and so no badge.
    val count = when (tabItemInfo.tabName) {
        TabName.Chat -> chatMessageUnreadCount
        TabName.Calls -> missedCallCount
        else -> 0
    }
    // Color.Unspecified keeps the drawable's own colours. Only Learn is tinted, and only when
    // unselected, which is how its single icon looks different.
    val tint = when {
        tabItemInfo.tabName != TabName.Learn || isSelected -> Color.Unspecified
        else -> Color(0xFF667184)
    }
    BadgedBox(badge = { if (count > 0) Badge { Text(count.toString()) } }) {
        Icon(
            painter = painterResource(if (isSelected) tabItemInfo.selectedIcon else tabItemInfo.unselectedIcon),
            contentDescription = tabItemInfo.title,
            tint = tint
        )
    }
}
