/*
 * Renders a row of design-system tabs in Compose and, in two previews, shows it fixed-width,
 * scrolling, light, dark and paired with a pager. JDSTab first maps the requested active index
 * into the list's range. It then picks background and content colors from the `overflow` and
 * `appearance` values and hands everything to SetFitTabRow or SetScrollableTabRow. Both build a
 * Material tab row with one JDSTabItem per child and overwrite each TabItem's `state` as they
 * compose. The indicator is DefaultIndicator when a PagerState is supplied, so it follows the
 * pager, and the spring-animated TabIndicator otherwise.
 */
package com.galsavik.ds.compose.tab

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.colors.AppThemeColors
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.ds.compose.themes.ThemeManager
import kotlinx.coroutines.launch

/**
 * Sample tabs shared by both previews. Being a top-level `var` list of mutable TabItem objects,
 * every row composed from it writes the same objects' `state`, so that field holds whatever the
 * last composed row set.
 */
var children = listOf(
    TabItem("Home", R.drawable.ic_jds_home,true, 0),
    TabItem("Mobile", R.drawable.ic_jds_search, true, 0),
    TabItem("Fiber", R.drawable.ic_jds_search, false, 0),
    TabItem("Home", R.drawable.ic_jds_home, false, 0),
    TabItem("Mobile", R.drawable.ic_jds_search, false, 0),
    TabItem("Fiber", R.drawable.ic_jds_search, false, 0))



@Composable
@ExperimentalPagerApi
fun JDSTab(
    modifier: Modifier = Modifier,
    activeTab: Int = 0,
    onChange: (Int) -> Unit,
    overflow: TabOverflow = TabOverflow.FIT,
    appearance: TabAppearance = TabAppearance.NORMAL,
    children: List<TabItem>,
    pagerState: PagerState? = null
){

    // With no children only an empty Box is laid out. Both indicators read
    // `tabPositions[activeTab]`, which would throw on an empty position list.
    if (children.isEmpty()) {
        Box(modifier = modifier)
        return
    }

    // Out-of-range requests fall back to the first tab without calling `onChange`: with six
    // children, 7 or -1 become 0 while 3 stays 3.
    val index = if (activeTab < 0 || activeTab >= children.size) 0 else activeTab
    // `remember` has no key, so the seed is taken only on first composition. Later values of
    // `index` reach this state only through the effect below, which triggers a further
    // recomposition.
    val activeState = remember { mutableStateOf(index) }

    LaunchedEffect(index) {
        // index is already within the list (out-of-range values were mapped to 0 above). This
        // runs after the first composition, so the first frame uses the index seeded above.
        activeState.value = index
    }

    // The test tag lets UI tests find the component root.
    Box(modifier = modifier.testTag("JDSTab")) {
        // Every branch below reassigns this, so the default is never passed on. In the TAB_BAR
        // branches the value is written inside the light-theme block and then read in the
        // dark-theme block, so that order must be kept.
        var backgroundColor: Color = JdsTheme.colors.colorPrimary60.color
        when (overflow) {
           // In FIT mode the tabs share the row width instead of scrolling.
           TabOverflow.FIT -> {
               if (appearance == TabAppearance.TAB_BAR) {
                   // The tab bar background is taken from the light theme
                   JdsTheme(theme = ThemeManager.getInstance(LocalContext.current).light) {
                       backgroundColor = JdsTheme.colors.colorPrimary60.color
                   }
                   // Tab content for TAB_BAR is colored from the dark theme, so a bar takes
                   // light-theme background and dark-theme colorPrimary60 for its text and icons.
                   JdsTheme(theme = ThemeManager.getInstance(LocalContext.current).dark) {
                       val contentColor = JdsTheme.colors.colorPrimary60.color
                       SetFitTabRow(activeState.value, appearance, children, onChange, backgroundColor, contentColor, pagerState)
                   }
               } else {
                   // Any appearance other than TAB_BAR uses the ambient theme: primary background
                   // behind and colorPrimary50 for content.
                   backgroundColor = JdsTheme.colors.colorPrimaryBackground.color
                   val contentColor = JdsTheme.colors.colorPrimary50.color
                   SetFitTabRow(activeState.value, appearance, children, onChange, backgroundColor, contentColor, pagerState)
               }
            }
           // SCROLL follows the FIT color scheme except that the TAB_BAR content color is the dark
           // theme's colorPrimaryGray100.
           TabOverflow.SCROLL -> {
               if (appearance == TabAppearance.TAB_BAR) {
                   // The tab bar background is taken from the light theme
                   JdsTheme(theme = ThemeManager.getInstance(LocalContext.current).light) {
                       backgroundColor = JdsTheme.colors.colorPrimary60.color
                   }
                   JdsTheme(theme = ThemeManager.getInstance(LocalContext.current).dark) {
                       val contentColor = JdsTheme.colors.colorPrimaryGray100.color
                       SetScrollableTabRow(activeState.value, appearance, children, onChange, backgroundColor, contentColor, pagerState)
                   }
               } else {
                   backgroundColor = JdsTheme.colors.colorPrimaryBackground.color
                   val contentColor = JdsTheme.colors.colorPrimary50.color
                   SetScrollableTabRow(activeState.value, appearance, children, onChange, backgroundColor, contentColor, pagerState)
               }
            }
        }



    }
}

@ExperimentalPagerApi
@Composable
private fun DefaultIndicator(
    activeTab: Int, tabPositions: List<TabPosition>,
    pagerState: PagerState, appearance: TabAppearance
) {
    // Only the width is taken from the active tab. The horizontal position comes from
    // `pagerTabIndicatorOffset`, which tracks the pager's page and scroll offset, so a swipe moves
    // the indicator without a change to `activeTab`.
    val currentTabPosition = tabPositions[activeTab]
    val width = currentTabPosition.width
    val dot = 4.dp
    val cornerRadius = 4

    val theme: AppThemeColors
    val indicatorColor: JDSColor

    // `indicatorColor` is read from `JdsTheme.colors` before the `JdsTheme(theme)` block is
    // entered, so it comes from the theme in effect where this is called. The chosen `theme` only
    // applies inside the block.
    if (appearance == TabAppearance.TAB_BAR){
        theme  = ThemeManager.getInstance(LocalContext.current).dark
        indicatorColor =  JdsTheme.colors.colorPrimary60
    }
    else{
        theme  = ThemeManager.getInstance(LocalContext.current).current
        indicatorColor =  JdsTheme.colors.colorPrimary50

    }

    JdsTheme(theme) {
        // The indicator is a 4dp-high bar with 4dp rounded corners. It is pinned to the
        // bottom-left of the slot the pager offset gives it.
        val modifier : Modifier = Modifier
            .pagerTabIndicatorOffset(pagerState, tabPositions)
            .wrapContentSize(Alignment.BottomStart)
            .width(width)

        TabRowDefaults.Indicator(
            modifier = modifier
                .background(shape = RoundedCornerShape(cornerRadius.dp), color = indicatorColor.color)
                .height(dot)
                .clip(RoundedCornerShape(cornerRadius.dp)),
            height = dot,
            color = indicatorColor.color
        )
    }
}

@ExperimentalPagerApi
@Composable
private fun SetFitTabRow(
    activeTab: Int,
    appearance: TabAppearance,
    children: List<TabItem>,
    onChange: (Int) -> Unit,
    backgroundColor: Color,
    contentColor: Color,
    pagerState: PagerState? = null
){
    // `divider = {}` removes the row's default divider line, so only the indicator marks the
    // selection.
    TabRow(selectedTabIndex = activeTab,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        indicator = { tabPositions : List<TabPosition> ->
            if(pagerState != null)
                DefaultIndicator(activeTab, tabPositions, pagerState, appearance)
            else
                TabIndicator(tabPosition = tabPositions, index = activeTab, appearance = appearance) },
        divider = {},
        tabs = {
            children.forEachIndexed { index, tabItem ->
                tabItem.state = if (activeTab == index) TabStatesDefault.ACTIVE else TabStatesDefault.NORMAL
                // Disabled tabs are drawn at 40% opacity and ignore presses in `onPressed` below.
                JDSTabItem(modifier = Modifier
                    .wrapContentSize()
                    .alpha(if (tabItem.disabled) 0.4f else 1.0f),
                    title = tabItem.label,
                    icon = tabItem.icon,
                    appearance = appearance,
                    isActive = tabItem.state == TabStatesDefault.ACTIVE,
                    disabled = tabItem.disabled,
                    onPressed = {
                        if (!tabItem.disabled) {
                            // This write does not move the selection on its own. The next
                            // composition resets every `state` from `activeTab`.
                            tabItem.state = TabStatesDefault.ACTIVE
                            // The row only changes its highlighted tab when the caller feeds the
                            // new index back in as `activeTab`. Until then the indicator stays
                            // where it was.
                            onChange(index)
                        }
                    })
            }
        })
}

@ExperimentalPagerApi
@Composable
private fun SetScrollableTabRow(
    activeTab: Int,
    appearance: TabAppearance,
    children: List<TabItem>,
    onChange: (Int) -> Unit,
    backgroundColor: Color,
    contentColor: Color,
    pagerState: PagerState? = null
){
    // The scrolling variant keeps `size_spacing_s` of padding before the first tab and after the
    // last. Its indicator, divider and tab logic match SetFitTabRow.
    ScrollableTabRow(selectedTabIndex = activeTab,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        edgePadding = dimensionResource(R.dimen.size_spacing_s),
        indicator = { tabPositions ->
            if(pagerState != null)
                DefaultIndicator(activeTab, tabPositions, pagerState, appearance)
            else
                TabIndicator(tabPosition = tabPositions, index = activeTab, appearance = appearance)
        },
        divider = {},
        tabs = {
            children.forEachIndexed { index, tabItem ->
                tabItem.state = if (activeTab == index) TabStatesDefault.ACTIVE else TabStatesDefault.NORMAL
                JDSTabItem(modifier = Modifier
                    .wrapContentSize()
                    .alpha(if (tabItem.disabled) 0.4f else 1.0f),
                    title = tabItem.label,
                    icon = tabItem.icon,
                    appearance = appearance,
                    isActive = tabItem.state == TabStatesDefault.ACTIVE,
                    disabled = tabItem.disabled,
                    onPressed = {
                        if (!tabItem.disabled) {
                            // As in the fixed row, this state is overwritten on the next
                            // composition. Only `onChange` lets the caller change the selection.
                            tabItem.state = TabStatesDefault.ACTIVE
                            onChange(index)
                        }
                    })
            }
        })
}

@Composable
fun TabIndicator(
    tabPosition: List<TabPosition>,
    index: Int,
    appearance: TabAppearance
) {
    // The width switches at once to the new tab's width, while the start position animates. Moving
    // from a tab of width 80dp to one of width 120dp makes the bar 120dp wide at the start of the
    // slide.
    val currentTabPosition = tabPosition[index]
    val width = currentTabPosition.width

    // The transition is keyed on `index`, so each new selection restarts both spring animations
    // from the current value toward the new tab's edges.
    val transition = updateTransition(index,label ="" )
    // Stiffness 1500 gives a quick spring. With tabs starting at 0dp, 100dp and 200dp, selecting
    // tab 2 from tab 0 slides the start from 0dp to 200dp.
    val indicatorStart by transition.animateDp(
        transitionSpec = {
            spring(stiffness = 1500f)
        },
        label = ""
    ){
        // `it` is the transition's initial or target index, so both must be valid positions in
        // `tabPosition`.
        tabPosition[it].left
    }

    val indicatorEnd by transition.animateDp(
        transitionSpec = {
            spring(stiffness = 1500f)
        },
        label = ""
    ){
        tabPosition[it].right
    }

    val dot = 4.dp
    val cornerRadius = 4

    val theme: AppThemeColors
    val indicatorColor: JDSColor
    // As in DefaultIndicator, the color comes from the caller's theme because it is read before
    // `JdsTheme(theme)` is entered.
    if (appearance == TabAppearance.TAB_BAR){
        theme  = ThemeManager.getInstance(LocalContext.current).dark
        indicatorColor =  JdsTheme.colors.colorPrimary60
    }
    else{
        theme  = ThemeManager.getInstance(LocalContext.current).current
        indicatorColor =  JdsTheme.colors.colorPrimary50

    }

    JdsTheme(theme) {
        // The bar spans the full row and is then aligned bottom-left. The animated start is
        // applied as an x offset, so the bar sits at the bottom edge wherever it moves.
        val modifier : Modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = indicatorStart)
            .width(width)
        // The Box has no content. The rounded background clipped to the 4dp height is the visible
        // indicator.
        Box(modifier = modifier
            .background(shape = RoundedCornerShape(cornerRadius.dp), color = indicatorColor.color)
            .height(dot)
            .clip(RoundedCornerShape(cornerRadius.dp))
        )
    }

}

@Composable
@Preview(showBackground = true)
@ExperimentalPagerApi
fun TabsPreview(){
    val context = LocalContext.current
    JdsTheme(theme = ThemeManager.getInstance(context).current) {
        // Each row keeps its own selected index in remembered state, so tapping one row leaves the
        // others alone unless they share a variable.
        var activeTabStatus1 by remember { mutableStateOf(0) }
        var activeStateNormal by remember { mutableStateOf(0) }
        var activestateLight by remember { mutableStateOf(0) }
        var activestateDark by remember { mutableStateOf(0) }
        val onChange0 = { index : Int -> run { activeTabStatus1 = index } }
        val onChangelight = { index : Int -> run { activestateLight = index } }
        val onChangeNormal = { index : Int -> run { activeStateNormal = index } }
        val onChangeDark = { index : Int -> run { activestateDark = index } }




        Column(
            modifier = Modifier
                .background(color = JdsTheme.colors.colorPrimaryBackground.color)
                .padding(
                    vertical = dimensionResource(id = R.dimen.size_spacing_s),
                    horizontal = dimensionResource(id = R.dimen.size_spacing_s)
                )
                .fillMaxSize()
        ) {

            ProvideTextStyle(value = TypographyManager.get().textBodySBold().style) {
                Text("Normal Tab bar : FIT")
            }
            // This row reads `activestateDark` but writes through `onChangeNormal`, which sets
            // `activeStateNormal`.
            JDSTab(
                modifier = Modifier,
                activeTab = activestateDark,
                onChange = onChangeNormal,
                appearance = TabAppearance.NORMAL,
                overflow = TabOverflow.FIT,
                children = children
            )

            ProvideTextStyle(value = TypographyManager.get().textBodySBold().style) {
                Text("Tab Bar : Fit")
            }
            // The surrounding light theme becomes the ambient theme inside JDSTab, and with it the
            // theme its non-TAB_BAR colors and indicator color are read from.
            JdsTheme(theme = ThemeManager.getInstance(context).light) {
                JDSTab(
                    modifier = Modifier,
                    activeTab = activeTabStatus1,
                    onChange = onChange0,
                    appearance = TabAppearance.TAB_BAR,
                    overflow = TabOverflow.FIT,
                    children = children
                )
            }

            ProvideTextStyle(value = TypographyManager.get().textBodySBold().style) {
                Text("Tab Bar : Scrollable")
            }
            JdsTheme(theme = ThemeManager.getInstance(context).light) {
                JDSTab(
                    modifier = Modifier,
                    activeTab = activestateLight,
                    onChange = onChangelight,
                    appearance = TabAppearance.TAB_BAR,
                    overflow = TabOverflow.SCROLL,
                    children = children
                )
            }

            ProvideTextStyle(value = TypographyManager.get().textBodySBold().style) {
                Text("Dark Tab Bar : FIT")
            }
            // The two dark rows share `activestateDark` and `onChangeDark`, so a tap in either
            // moves the selection in both.
            JdsTheme(theme = ThemeManager.getInstance(context).dark) {
                JDSTab(
                    modifier = Modifier,
                    activeTab = activestateDark,
                    onChange = onChangeDark,
                    appearance = TabAppearance.TAB_BAR,
                    overflow = TabOverflow.FIT,
                    children = children
                )
            }

            ProvideTextStyle(value = TypographyManager.get().textBodySBold().style) {
                Text("Dark Tab Bar : Scrollable")
            }
            JdsTheme(theme = ThemeManager.getInstance(context).dark) {
                JDSTab(
                    modifier = Modifier,
                    activeTab = activestateDark,
                    onChange = onChangeDark,
                    appearance = TabAppearance.TAB_BAR,
                    overflow = TabOverflow.SCROLL,
                    children = children
                )
            }

        }
    }

}

@Composable
@Preview(showBackground = true
)
@ExperimentalPagerApi
fun TabsPreviewNavigation(){
    val context = LocalContext.current
    JdsTheme(theme = ThemeManager.getInstance(context).current) {
        var activeState by remember { mutableStateOf(0) }
        val onChange0 = { index : Int -> run { activeState = index } }

        // The pager has three pages, keeps up to two off-screen pages composed and loops around at
        // the ends.
        val pagerState = rememberPagerState(
            pageCount = 3,
            initialOffscreenLimit = 2,
            infiniteLoop = true,
            initialPage = 0
        )

        val coroutineScope = rememberCoroutineScope()

        Column {
            // No `pagerState` is passed to JDSTab, so its indicator is the animated TabIndicator,
            // not the pager-driven one.
            JDSTab(
                modifier = Modifier,
                activeTab = activeState,
                onChange = {
                    onChange0(it)
                    coroutineScope.launch {
                        // `scrollToPage` moves without animation, with offset 0f placing the page
                        // fully in view.
                        pagerState.scrollToPage(it, 0f)
                    }
                },
                children = children
            )

            // The pages draw nothing. Each one only writes its own index into `activeState` while
            // it is composed, including pages composed off-screen.
            HorizontalPager(state = pagerState) { index ->
                when (index) {
                    0 -> {
                        onChange0(index)
                    }
                    1 -> {
                        onChange0(index)
                    }
                    2 -> {
                        onChange0(index)
                    }

                }
            }
        }
    }
}
