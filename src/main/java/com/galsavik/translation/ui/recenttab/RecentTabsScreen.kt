/*
 * Builds the home screen of tabs. RecentTabsScreen obtains three view models, shows the
 * no-internet and permission dialogs, reacts to lifecycle events and draws its content inside a
 * reveal canvas, adding an engage web view when the view model asks for it. HomeTabs pairs a
 * horizontal pager with a bottom navigation bar, and both follow
 * RecentTabViewModel.selectedTabIndex: taps and settled swipes write it, and a change to it
 * scrolls the pager. Network status flows from the view model into a caller-owned MutableState,
 * which decides whether a no-internet banner sits above the pager.
 */
package com.galsavik.translation.ui.recenttab

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.reveal.RevealCanvas
import com.galsavik.translation.reveal.RevealCanvasState
import com.galsavik.translation.reveal.rememberRevealCanvasState
import com.galsavik.translation.theme.primaryColor
import com.galsavik.translation.ui.engage.EngageView
import com.galsavik.translation.ui.language.viewmodel.LanguageViewModel
import com.galsavik.translation.ui.language.viewmodel.LanguageViewModelFactory
import com.galsavik.translation.ui.profile.viewmodel.ProfileViewModel
import com.galsavik.translation.ui.profile.viewmodel.ProfileViewModelFactory
import com.galsavik.translation.ui.recenttab.viewmodel.RecentTabViewModel
import com.galsavik.translation.ui.recenttab.viewmodel.RecentTabViewModelFactory
import com.galsavik.translation.util.ComposableLifecycle
import com.galsavik.translation.util.Keyboard
import com.galsavik.translation.util.NoInternetDialogView
import com.galsavik.translation.util.NoInternetView
import com.galsavik.translation.util.keyboardAsState
import com.galsavik.translation.util.permissions.LaunchPermissionDialog
import kotlinx.coroutines.launch
import recenttab.RecentTabsContent


/**
 * The view model supplies the tab titles, selection, badge counts and network status.
 * showNoInternetScreen is owned by the caller and written by two effects here, so the caller
 * always sees the latest banner decision.
 */
@Composable
fun HomeTabs(
    recentTabViewModel: RecentTabViewModel,
    revealCanvasState: RevealCanvasState,
    showNoInternetScreen: MutableState<Boolean>
) {
    val context = LocalContext.current
    val tabTitles = recentTabViewModel.tabTitles.collectAsState().value
    val selectedTabIndex = recentTabViewModel.selectedTabIndex.collectAsState().value
    // The page count follows the size of tabTitles; an empty list gives a pager with no pages.
    val pagerState = rememberPagerState(pageCount = { tabTitles.size })
    val coroutineScope = rememberCoroutineScope()
    // collectAsState(0) makes the badges show 0 until these flows emit their first value.
    val missedCallCount = recentTabViewModel.missedCallCount.collectAsState(0)
    val unreadChatCount = recentTabViewModel.chatMessageUnreadCount.collectAsState(0)
    val focusManager = LocalFocusManager.current
    val networkStatus = recentTabViewModel.networkStatus.collectAsState()

    // Restarts whenever the view model's selection changes, whether from a tap or from elsewhere,
    // and animates the pager to it. A key change in mid-scroll cancels the previous animation.
    LaunchedEffect(key1 = selectedTabIndex) {
        pagerState.animateScrollToPage(selectedTabIndex)
    }
    // Runs on first composition and again on each network change, so the banner matches the
    // current status before any swipe.
    LaunchedEffect(key1 = networkStatus.value) {
        showNoInternetScreen.value = recentTabViewModel.shouldShowNoInternetScreen(networkStatus.value)
    }

    // Keyed on pagerState, this collector runs once for the pager's lifetime; it reports swipes
    // back to the view model, so a swipe and a tap both end in the same selectedTabIndex. Only the
    // page the pager settles on is reported: the pages a tap's scroll passes would otherwise become
    // the selection and stop the scroll short of the tapped tab.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.settledPage }.collect { page ->
            recentTabViewModel.updateSelectedTabIndex(page)
            // Re-evaluated after the new index has been reported, so the banner is decided again
            // on every settled page, not only when the network changes.
            showNoInternetScreen.value = recentTabViewModel.shouldShowNoInternetScreen(networkStatus.value)
        }
    }

    Column(modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {
        // The pager and navigation bar still follow in the column; fillMaxWidth lets this view take
        // only its own height above them.
        if (showNoInternetScreen.value) {
            // When the flag turns false, this view leaves the column and the weighted pager grows
            // into its space.
            NoInternetView(
                modifier = Modifier.fillMaxWidth(),
                onRetryClick = {}
            )
        }

        // weight(1f) gives the pager all the height left after the banner, spacer and bar.
        // imePadding keeps page content above the keyboard.
        HorizontalPager(state = pagerState,
            modifier = Modifier
                .weight(1f)
                .imePadding()) { page ->
            RecentTabPage(page = page, revealCanvasState = revealCanvasState, focusManager = focusManager)
        }

        // Shadow line above the navigation bar
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .background(Color(0x14000000))
                .shadow(
                    elevation = 16.dp,
                    ambientColor = Color(0x14000000),
                    spotColor = Color(0x14000000))
                .zIndex(1f)
        )

        // zIndex(1f) on this bar and on the spacer draws them after the pager, so page content
        // does not cover their shadows.
        NavigationBar(
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp)
                .background(Color.White)
                .shadow(
                    elevation = 16.dp,
                    ambientColor = Color.White,
                    spotColor = Color.White)
                .zIndex(1f),
            containerColor = Color.White,
            tabTitles = tabTitles,
            selectedTabIndex = selectedTabIndex,
            onTabSelected = { index ->
                recentTabViewModel.onTabSelected(context, index)
                coroutineScope.launch {
                    // This scroll runs whatever onTabSelected does to the selection. Once the
                    // pager settles on the tapped page, the collector reports that page, so the
                    // selection ends at the tapped index either way.
                    pagerState.animateScrollToPage(index)
                }
            },
            chatMessageUnreadCount = unreadChatCount.value,
            missedCallCount = missedCallCount.value
        )

    }
}

/**
 * Draws one item per tab title. selectedTabIndex only marks an item; changing the selection is
 * left to onTabSelected.
 */
@Composable
fun NavigationBar(
    modifier: Modifier,
    containerColor: Color,
    tabTitles: List<TabItemInfo>,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    chatMessageUnreadCount: Int,
    missedCallCount: Int
) {
    val keyboard by keyboardAsState()
    // The bar is hidden while the keyboard is open
    if (keyboard == Keyboard.Opened) {
        // Returning early leaves nothing in the layout, so in HomeTabs the weighted pager takes
        // back the bar's 72dp while typing.
        return
    }
    androidx.compose.material3.NavigationBar(
        modifier = modifier,
        containerColor = containerColor
    ) {
        // Every item receives both badge counts. The index, not the title, ties an item to
        // selection and clicks, so duplicate titles still select distinct pages.
        tabTitles.forEachIndexed { index, tabItemInfo ->
            NavigationBarItem(
                selected = selectedTabIndex == index,
                onClick = { onTabSelected(index) },
                icon = {
                    TabItemIcon(
                        tabItemInfo = tabItemInfo,
                        isSelected = selectedTabIndex == index,
                        chatMessageUnreadCount = chatMessageUnreadCount,
                        missedCallCount = missedCallCount
                    )
                }
            )
        }
    }
}

/**
 * Default view models come from viewModel(), so each factory is used only when its store holds no
 * instance yet, and an existing instance is reused. All three factories share the app navigator,
 * the preferences helper, the profile repository and jioTranslate from JioTranslationUiKit.
 * Callers may pass their own view models instead.
 */
@Composable
fun RecentTabsScreen(
    recentTabViewModel: RecentTabViewModel = viewModel(
        factory = RecentTabViewModelFactory(
            JioTranslationUiKit.appModule.appNavigator,
            JioTranslationUiKit.preferencesModule.jtPreferenceHelper,
            JioTranslationUiKit.coreSocketModule.coreJtWebSocketManager,
            JioTranslationUiKit.repositoryModule.callRepository,
            JioTranslationUiKit.repositoryModule.profileRepository,
            JioTranslationUiKit.repositoryModule.chatMessageRepository,
            JioTranslationUiKit.repositoryModule.contactRepository,
            JioTranslationUiKit.jioTranslate,
            JioTranslationUiKit.sharedFlowModule.missedCallSharedFlowEvent
        )
    ),
    languageViewModel: LanguageViewModel = viewModel(
        factory = LanguageViewModelFactory(
            JioTranslationUiKit.appModule.appNavigator,
            JioTranslationUiKit.jioTranslate,
            JioTranslationUiKit.repositoryModule.profileRepository,
            JioTranslationUiKit.preferencesModule.jtPreferenceHelper,
            JioTranslationUiKit.firebaseAnalyticsManager
        )
    ),
    profileViewModel: ProfileViewModel = viewModel(
        factory = ProfileViewModelFactory(
            JioTranslationUiKit.appModule.appNavigator, JioTranslationUiKit.preferencesModule.jtPreferenceHelper,
            JioTranslationUiKit.repositoryModule.profileRepository,
            JioTranslationUiKit.jioTranslate,
        )
    )
) {
    // The cast requires the composition to be hosted by an AppCompatActivity; any other context
    // throws ClassCastException. The activity is passed on to the permission dialog, the content
    // and the engage view.
    val activity = LocalContext.current as AppCompatActivity
    val state = profileViewModel.profileUiState.collectAsState()
    val revealCanvasState = rememberRevealCanvasState()
    val networkStatus = recentTabViewModel.networkStatus.collectAsState()
    val enableEngageView = recentTabViewModel.showEngageView.collectAsState()
    val selectedTabIndex = recentTabViewModel.selectedTabIndex.collectAsState().value
    // remember keeps both flags across recompositions but not across configuration changes.
    val showNoInternetDialog = remember { mutableStateOf(false) }
    val profileHeaderViewState = remember { mutableStateOf(false) }

    // Dismissing clears the flag; it is set again only when the network status changes.
    if (showNoInternetDialog.value) {
        NoInternetDialogView(onDismiss = {
            showNoInternetDialog.value = false
        })
    }
    // Each permission result goes to the view model; a dismissal does nothing here.
    LaunchPermissionDialog(activity, onResultCallback = { isGranted ->
        recentTabViewModel.onPermissionResult(isGranted)
    }, onDismiss = {})
    // Show NoInternet Dialog only on home screen if network state is disconnected
    LaunchedEffect(networkStatus.value) {
        // selectedTabIndex is not a key, so switching tabs neither opens nor closes the dialog.
        // For example, losing the network on tab 1 shows nothing, and moving to tab 0 afterwards
        // still shows nothing until the status changes again.
        showNoInternetDialog.value = selectedTabIndex == 0 && !networkStatus.value
    }
    ComposableLifecycle(onEvent = { _, event ->
        when (event) {
            // Profile setup runs on creation, and a profile fetch runs on every resume, not only
            // the first.
            Lifecycle.Event.ON_CREATE -> profileViewModel.setupLanguageAndGender()
            Lifecycle.Event.ON_RESUME -> profileViewModel.fetchUserProfile()
            else -> Unit
        }
    }, onDispose = {})
    // The toolbar and HomeTabs are drawn inside the reveal canvas so that pages can use the same
    // revealCanvasState.
    RevealCanvas(state = revealCanvasState, content = {
        RecentTabsContent(selectedTabIndex, profileViewModel, recentTabViewModel, revealCanvasState,
            profileHeaderViewState, state, activity, languageViewModel, PaddingValues())
    })
        //Handling Engage View
        if (enableEngageView.value) {
            // The token is read as a plain property during composition, so a later change to it
            // reaches EngageView only when other state triggers a recomposition.
            val engageJWTToken = recentTabViewModel.engageJWTToken
            EngageView(activity = activity, profileUiState = state.value, engageJwtToken = engageJWTToken, onCloseWebView = { recentTabViewModel.onEngageBack()})
        }
}

/**
 * TopAppBar is marked experimental in Material 3, hence the opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ToolBar(
    name: String,
    imageUrl: String,
    modifier: Modifier = Modifier,
    showProfileBadge: Boolean = false,
    navigateToProfilePage: () -> Unit
) {
    // Only the container color is overridden; the other top bar colors keep their Material 3
    // defaults.
    val superValue = TopAppBarDefaults.topAppBarColors(
        containerColor = primaryColor
    )
    // The title and navigation icon slots are left empty, so the avatar in the actions slot is the
    // only content, and its clicks go to navigateToProfilePage.
    TopAppBar(
        title = {},
        modifier = modifier,
        navigationIcon = {},
        actions = {
            ProfileAvatar(
                name = name,
                imageUrl = imageUrl,
                showBadge = showProfileBadge,
                onClick = navigateToProfilePage
            )
        },
        colors = superValue
    )
}
