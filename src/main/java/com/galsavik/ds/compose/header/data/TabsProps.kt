/*
 * Bundles a tab bar's settings: the tab list, the selected index (the first by default), overflow
 * mode, appearance and the callback that receives an index on change.
 */
package com.galsavik.ds.compose.header.data

import com.galsavik.ds.compose.tab.TabAppearance
import com.galsavik.ds.compose.tab.TabItem
import com.galsavik.ds.compose.tab.TabOverflow

data class TabsProps(
    val activeTab: Int = 0,
    val overflow: TabOverflow = TabOverflow.FIT,
    val tabs: List<TabItem>,
    val onChange: (index: Int) -> Unit,
    val appearance: TabAppearance = TabAppearance.TAB_BAR
)
