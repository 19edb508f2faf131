package com.galsavik.ds.compose.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.header.data.AvatarProps
import com.galsavik.ds.compose.header.data.HeaderAccessibility
import com.galsavik.ds.compose.header.data.IconLink
import com.galsavik.ds.compose.header.data.Logo
import com.galsavik.ds.compose.header.data.MenuItem
import com.galsavik.ds.compose.header.data.PageTitlePrefix
import com.galsavik.ds.compose.header.data.TabsProps
import com.galsavik.ds.compose.search.SearchConfig
import com.galsavik.ds.compose.tab.JDSTab
import com.galsavik.ds.compose.themes.JdsTheme

/**
 * Draws a header bar with a start-side main group and an end-side tool group, plus an optional tab
 * bar below it. Whether search is fully expanded is kept here as state: the tool group reports
 * changes through onSearchFullExpanded, and both groups and the tab bar read that state to hide
 * their other content.
 */
@Composable
public fun JDSHeaderView(
    modifier: Modifier = Modifier,
    logo: Logo,
    logoImage: Any? = R.drawable.ic_jds_jio_dot,
    brandLabel: String? = "",
    links: ArrayList<MenuItem>,
    prefix: Any? = null,
    prefixOnClick: () -> Unit = {},
    logoOnClick: () -> Unit = {},
    pageTitle: String? = "",
    pageTitlePrefix: PageTitlePrefix,
    pageTitlePrefixValue: Any? = 0,
    search: Boolean = true,
    avatar: Boolean,
    expandedSearch: Boolean = false,
    searchConfig: SearchConfig? = null,
    iconLinks: List<IconLink> = listOf(),
    avatarProps: AvatarProps? = null,
    avatarOnClick: () -> Unit = {},
    tabsProps: TabsProps? = null,
    micOnClick: (() -> Unit)? = null,
    suffix: String? = "",
    suffixOnClick: () -> Unit = {},
    headerAccessibility: HeaderAccessibility? = null,
    onDrawerClick: (Boolean) -> Unit = {},
) {
    // Starts false whatever expandedSearch is, and keeps its value across recompositions.
    // SearchSlot, through onSearchFullExpanded, is the only code that changes it.
    val searchFullExpanded = remember { mutableStateOf(false) }

    // The header bar comes first and the tab bar, when shown, sits directly below it.
    Column(verticalArrangement = Arrangement.Top) {
        Box(
            modifier =
                modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.size_spacing_huge))
                    .background(color = JdsTheme.colors.colorPrimary50.color),
            contentAlignment = Alignment.Center,
        ) {
            // SpaceBetween pushes MainGroupView to the start edge and ToolGroupView to the end
            // edge, with the free width left between them.
            Row(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(
                            start = dimensionResource(id = R.dimen.size_spacing_m),
                            end = dimensionResource(id = R.dimen.size_spacing_m),
                        ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Receives the current full-search value, not the state, so it recomposes and
                // renders an empty row when search is fully expanded.
                MainGroupView(
                    prefix = prefix,
                    onDrawerClick = onDrawerClick,
                    logo = logo,
                    logoImage = logoImage,
                    brandLabel = brandLabel,
                    links = links,
                    pageTitle = pageTitle,
                    pageTitlePrefix = pageTitlePrefix,
                    pageTitlePrefixValue = pageTitlePrefixValue,
                    prefixOnClick = prefixOnClick,
                    logoOnClick = logoOnClick,
                    headerAccessibility = headerAccessibility,
                    searchFullExpanded = searchFullExpanded.value,
                )
                // micOnClick is wrapped so ToolGroupView always gets a non-null lambda; that
                // lambda does nothing when the caller passed null.
                ToolGroupView(
                    search = search,
                    expandedSearch = expandedSearch,
                    searchConfig = searchConfig,
                    iconLinks = iconLinks,
                    avatar = avatar,
                    avatarProps = avatarProps,
                    suffix = suffix,
                    micOnClick = { micOnClick?.invoke() },
                    avatarOnClick = avatarOnClick,
                    suffixOnClick = suffixOnClick,
                    headerAccessibility = headerAccessibility,
                    searchFullExpanded = searchFullExpanded.value,
                    onSearchFullExpanded = { value ->
                        searchFullExpanded.value = value
                    },
                )
            }
        }
        /**
         * Show/Hide tabs:
         * When expanded full search, collapse tab contents and remove tabs from display
         */
        if (!searchFullExpanded.value && tabsProps != null) {
            // Both a null tabsProps and a null or empty tab list leave the tab bar out entirely.
            val tabs = tabsProps.tabs
            if (!tabs.isNullOrEmpty()) {
                Box(
                    modifier =
                        modifier
                            .testTag("JDSHeader")
                            .fillMaxWidth()
                            .height(dimensionResource(id = R.dimen.size_spacing_xxl))
                            .background(color = JdsTheme.colors.colorPrimary60.color),
                    contentAlignment = Alignment.Center,
                ) {
                    /**
                     * The tab picked by clicks is tracked in 'newActiveTab'; when 'activeTab'
                     * changes from outside, both states are reset to it.
                     */
                    val activeTab = tabsProps.activeTab

                    // Holds the activeTab value last seen from the caller, so a change coming from
                    // outside can be detected on the next composition. These states are remembered
                    // inside the conditional, so hiding the tab bar drops them. Showing it again
                    // starts over from activeTab.
                    val selectedTabUI = remember { mutableStateOf(activeTab) }
                    // Holds the tab the user last clicked, which wins while the caller's activeTab
                    // stays unchanged.
                    val newActiveTab = remember { mutableStateOf(activeTab) }

                    // Example: activeTab is 0 and the user clicks tab 2, so newActiveTab becomes 2
                    // while selectedTabUI stays 0, and 2 is shown. If the caller then passes 1,
                    // selectedTabUI (0) no longer matches, so both states reset to 1 and 1 is
                    // shown.
                    val selectedTabValue =
                        if (selectedTabUI.value == activeTab) {
                            newActiveTab.value
                        } else {
                            selectedTabUI.value = activeTab
                            newActiveTab.value = activeTab
                            selectedTabUI.value
                        }

                    // Clicks only update newActiveTab locally. No callback tells the caller which
                    // tab was picked.
                    JDSTab(
                        modifier = Modifier,
                        selectedTab = selectedTabValue,
                        onClick = { newActiveTab.value = it },
                        overflow = tabsProps.overflow,
                        tabAppearance = tabsProps.appearance,
                        content = tabsProps.tabs,
                    )
                }
            }
        }
    }
}

/**
 * Lays out the start-side slots in a fixed order: prefix, drawer icon, logo, then title. All of
 * them are skipped while search is fully expanded.
 */
@Composable
private fun MainGroupView(
    prefix: Any? = null,
    onDrawerClick: (Boolean) -> Unit = {},
    logo: Logo,
    logoImage: Any?,
    brandLabel: String? = "",
    links: ArrayList<MenuItem>,
    pageTitle: String? = "",
    pageTitlePrefix: PageTitlePrefix,
    pageTitlePrefixValue: Any?,
    prefixOnClick: () -> Unit = {},
    logoOnClick: () -> Unit = {},
    headerAccessibility: HeaderAccessibility? = null,
    searchFullExpanded: Boolean = false,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (!searchFullExpanded) {
            if (prefix != null) PrefixSlot(prefix, prefixOnClick, headerAccessibility)
            // MainGroup - Slot - Items : Hamburger Icon
            if (links.isNotEmpty()) {
                // The drawer icon appears only when there are menu links for it to open.
                NavigationDrawerIconSlot(onDrawerClick, headerAccessibility, links)
            }
            // MainGroup - Slot - Items : Logo
            LogoSlot(logo, logoImage, brandLabel, logoOnClick, headerAccessibility)
            // MainGroup - Slot 2 - hidden when pageTitlePrefixValue is -1 and a page title is set
            if (pageTitlePrefixValue != -1 || pageTitle.isNullOrEmpty()) {
                // The test uses equals on an Any? value, so only an Int -1 matches; a Long -1L
                // would still show the title. When the title is null or empty, the slot is drawn
                // even for -1, and -1 is passed through. A null prefix value is passed on as 0.
                TitleSlot(pageTitlePrefix, pageTitlePrefixValue ?: 0, pageTitle, headerAccessibility) // MainGroup - Slot - Items: Page Title
            }
        }
    }
}

/**
 * Lays out the end-side slots. The search slot is always placed and is the only path that reports
 * full-search changes back to JDSHeaderView.
 */
@Composable
private fun ToolGroupView(
    search: Boolean = true,
    expandedSearch: Boolean = false,
    avatar: Boolean,
    searchConfig: SearchConfig? = null,
    iconLinks: List<IconLink> = listOf(),
    avatarProps: AvatarProps? = null,
    suffix: String? = "",
    micOnClick: (() -> Unit)? = null,
    avatarOnClick: () -> Unit = {},
    suffixOnClick: () -> Unit = {},
    headerAccessibility: HeaderAccessibility? = null,
    searchFullExpanded: Boolean = false,
    onSearchFullExpanded: (Boolean) -> Unit = {},
) {
    // "Row" width follows its content, aligned to the end
    Row(
        modifier =
            Modifier
                .wrapContentWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Search box takes the remaining width when search is expanded
        Box(
            modifier =
                if (expandedSearch) {
                    // weight is taken from the enclosing Row scope and lets the search box fill
                    // whatever width the row leaves.
                    Modifier
                        .weight(1f)
                } else {
                    // Without expandedSearch the box keeps only the width its search content
                    // needs.
                    Modifier
                },
        ) {
            // ToolGroup - Slot - Items:Search - [Expand/Collapse/Disabled]
            SearchSlot(
                search = search,
                expandedSearch = expandedSearch,
                searchConfig = searchConfig,
                searchOnclick = {},
                micOnClick = micOnClick,
                searchFullExpanded = searchFullExpanded,
                headerAccessibility = headerAccessibility,
                onSearchFullExpanded = onSearchFullExpanded,
            )
        }
        // When search is fully expanded only the search slot stays visible, so it can use the
        // bar's space.
        if (!searchFullExpanded) {
            // ToolGroup - Slot - Items: Utility Icons
            if (iconLinks.isNotEmpty()) {
                UtilityIconSlot(iconLinks)
            }
            // ToolGroup - Slot - Items: Profile Avatar
            if (avatar) {
                // avatarProps may still be null here; ProfileSlot is handed it as is.
                ProfileSlot(avatarProps, avatarOnClick, headerAccessibility)
            }
            // ToolGroup - Slot - Items: Extra utilities
            SuffixSlot(suffix, suffixOnClick, headerAccessibility)
        }
    }
}
