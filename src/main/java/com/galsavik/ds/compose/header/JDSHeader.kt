package com.galsavik.ds.compose.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.header.data.AvatarProps
import com.galsavik.ds.compose.header.data.HeaderAccessibility
import com.galsavik.ds.compose.header.data.IconLink
import com.galsavik.ds.compose.header.data.Logo
import com.galsavik.ds.compose.header.data.MenuItem
import com.galsavik.ds.compose.header.data.PageTitlePrefix
import com.galsavik.ds.compose.header.data.TabsProps
import com.galsavik.ds.compose.search.GetResultComposable
import com.galsavik.ds.compose.search.SearchConfig
import com.galsavik.ds.compose.search.searchResultContent
import com.galsavik.ds.compose.search.searchResultDpValue
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager

/**
 * @param modifier - modifier applied to the header view
 * @param logo - type of logo to show
 * @param logoImage - custom logo image
 * @param brandLabel - product text
 * @param links - Menu items
 * @param search - boolean which controls searchbar
 * @param expandedSearch - Passing true/false makes search bar used with/without label
 * @param avatar - boolean which controls avatar badge
 * @param avatarProps - Avatar props
 * @param iconLinks - icon links
 * @param tabsProps - Home page scroll tabs
 * @param prefix - prefix shown left of pageTitle
 * @param suffix - suffix text
 * @param pageTitle - page title text
 * @param pageTitlePrefix - eg text, icon, avatar
 * @param pageTitlePrefixValue - eg text
 * @param logoOnClick - callback for logo click
 * @param avatarOnClick - callback for avatar click
 * @param prefixOnClick - callback for prefix click
 * @param suffixOnClick - callback for suffix click
 * @param searchConfig - search config data eg. search text, placeholder etc
 * @param micOnClick - callback for mic click
 * @param headerAccessibility - accessibility data for the header
 */
@Composable
fun JDSHeader(
    modifier: Modifier = Modifier,
    logo: Logo = Logo.UNDEFINED,
    logoImage: Any? = R.drawable.ic_jds_jio_dot,
    brandLabel: String = "",
    links: ArrayList<MenuItem>,
    search: Boolean = true,
    expandedSearch: Boolean = false,
    avatar: Boolean = true,
    avatarProps: AvatarProps? = null,
    iconLinks: List<IconLink>? = emptyList(),
    tabsProps: TabsProps? = null,
    prefix: Any? = null,
    suffix: String = "",
    pageTitle: String = "",
    pageTitlePrefix: PageTitlePrefix = PageTitlePrefix.ICON,
    pageTitlePrefixValue: Any? = 0,
    logoOnClick: () -> Unit = {},
    avatarOnClick: () -> Unit = {},
    prefixOnClick: () -> Unit = {},
    suffixOnClick: () -> Unit = {},
    searchConfig: SearchConfig?=null,
    micOnClick: (() -> Unit)? = null,
    headerAccessibility: HeaderAccessibility = HeaderAccessibility()
) {
   
    // Set through onMenuClick from the header view; true means the drawer is showing.
    var showDrawer by remember { mutableStateOf(false) }
    // Starts at 0f until the first layout pass reports a position, so results published before
    // then are offset by 0.dp.
    var yPositionOfSearchBar by remember { mutableStateOf(0f) }

    // The header always renders with the light theme of the current theme manager, whatever the
    // app theme is.
    JdsTheme(ThemeManager.current.light) {
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {

            // The caller's modifier is extended here rather than applied to the Column, so the
            // measured position is that of the header view itself.
            val modifier1: Modifier =
                modifier.onGloballyPositioned {
                    // Records the header's top edge in root pixels on every layout pass; the
                    // search results use it to place themselves.
                    yPositionOfSearchBar = it.positionInRoot().y
                }
                
            // The mic callback is wrapped so a null micOnClick becomes a no-op instead of a null
            // check inside the header view.
            JDSHeaderView(
                modifier1,
                logo,
                logoImage,
                brandLabel,
                links,
                prefix,
                { prefixOnClick() },
                { logoOnClick() },
                pageTitle,
                pageTitlePrefix,
                pageTitlePrefixValue,
                search,
                avatar,
                expandedSearch,
                searchConfig,
                iconLinks,
                avatarProps,
                { avatarOnClick() },
                tabsProps,
                { micOnClick?.invoke() },
                suffix,
                { suffixOnClick() },
                headerAccessibility,
                onMenuClick = { show ->
                    showDrawer = show

                },
                )
            // Search results are only published when a search config is given; without one the
            // shared result slot and offset keep whatever they last held.
            if(searchConfig!=null) {
                // While the menu drawer is open the shared search result content and offset are
                // left untouched, so results are not refreshed over the drawer.
                if (!showDrawer) {

                    searchResultContent.value = {
                        GetResultComposable(searchConfig = searchConfig) {
                        }
                    }
                    // Converts the recorded pixel offset to Dp with the current density, e.g. 210f
                    // at density 3.0 gives 70.dp.
                    searchResultDpValue.value = with(LocalDensity.current) {
                        yPositionOfSearchBar.toDp()
                    }

                }
            }

        }
    }
}
