/*
 * Renders the translation-history screen: a top bar with a back button and an overflow menu, a
 * lazy list of past translations grouped under date headers, and a feedback dialog. HistoryScreen
 * collects the view model's state flows and hands view-model calls down to ToolBar and HistoryItem
 * as lambdas, so those composables keep no data of their own beyond menu and dialog visibility
 * flags. History is fetched once when the screen enters composition, again each time the list
 * reaches its end while the state is not loading, and on demand from the refresh menu item.
 */
package com.galsavik.translation.ui.history

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.R
import com.galsavik.translation.network.api.history.model.TranslationHistory
import com.galsavik.translation.theme.blackOpacity65
import com.galsavik.translation.theme.grey_20
import com.galsavik.translation.theme.linearGradientBottom
import com.galsavik.translation.theme.pink60
import com.galsavik.translation.theme.primaryColor
import com.galsavik.translation.ui.history.model.MenuItem
import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel
import com.galsavik.translation.ui.history.viewmodel.HistoryViewModelFactory
import com.galsavik.translation.ui.profile.helper.ReportDialog
import com.galsavik.translation.util.clickableSingle
import unnamed.LocalizationManager

/**
 * Top bar whose trailing icon opens a three-entry menu; each entry runs its callback and then
 * closes the menu itself, because CustomDropdownMenu never closes on item clicks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ToolBar(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onRefresh: () -> Unit,
    onManageHistory: () -> Unit,
    onSendFeedback: () -> Unit
) {
    // One remembered MutableState, read and written through .value, shared by the more-icon click
    // (opens), the menu's dismiss request (closes) and every item's onClick (closes).
    var showMenu = remember { mutableStateOf(false) }

    // Rebuilt on each recomposition, with labels looked up by key from LocalizationManager at that
    // time; the list order is the order shown in the menu.
    val menuItems = listOf(
        MenuItem(
            text = LocalizationManager.getLocalizedString("refresh"),
            icon = R.drawable.ic_refresh_small,
            onClick = { onRefresh(); showMenu.value = false }
        ),
        MenuItem(
            text = LocalizationManager.getLocalizedString("manage_history"),
            icon = R.drawable.ic_manage_history,
            onClick = { onManageHistory(); showMenu.value = false }
        ),
        MenuItem(
            text = LocalizationManager.getLocalizedString("send_feedback"),
            icon = R.drawable.ic_send_feedback,
            onClick = { onSendFeedback(); showMenu.value = false }
        )
    )

    // The empty title leaves the bar showing only the back icon and the actions.
    TopAppBar(
        title = {},
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = null,
                    tint = Color.Black
                )
            }
        },
        actions = {
            IconButton(onClick = { showMenu.value = true }) {
                Icon(
                    painter = painterResource(R.drawable.ic_more),
                    contentDescription = null
                )
            }
            CustomDropdownMenu(
                expanded = showMenu.value,
                onDismissRequest = { showMenu.value = false },
                items = menuItems
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = primaryColor)
    )
}

/**
 * Draws one row per item in list order with its icon and text; visibility is controlled entirely
 * by the caller through expanded and onDismissRequest, so an item's onClick must hide the menu if
 * it should close.
 */
@Composable
internal fun CustomDropdownMenu(
    expanded: Boolean, onDismissRequest: () -> Unit, items: List<MenuItem>
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = Modifier.background(Color.White)
    ) {
        // An empty list yields an open menu with no rows.
        items.forEach { item ->
            DropdownMenuItem(
                text = { Text(text = item.text) },
                onClick = item.onClick,
                leadingIcon = {
                    Icon(
                        painter = painterResource(item.icon),
                        contentDescription = null
                    )
                }
            )
        }
    }
}

/**
 * One history row: tapping anywhere runs onSelectHistory, the source text sits above its
 * translation (each cut to three lines with an ellipsis), and the trailing slot shows either a
 * spinner or a tappable favourite icon.
 */
@Composable
internal fun HistoryItem(
    modifier: Modifier = Modifier,
    history: TranslationHistory,
    onSelectHistory: () -> Unit,
    onFavourite: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickableSingle {
                onSelectHistory()
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = history.messageComponent.text,
                style = TextStyle(
                    color = linearGradientBottom,
                    fontWeight = FontWeight.W500,
                    fontSize = 16.sp,
                    lineHeight = 24.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = history.messageComponent.translatedText,
                style = TextStyle(
                    color = blackOpacity65,
                    fontWeight = FontWeight.W700,
                    fontSize = 12.sp,
                    lineHeight = 16.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }
        // While the entry reports isLoading, the spinner takes the icon's place, so onFavourite
        // cannot be triggered from this row until loading ends.
        if (history.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(12.dp),
                color = primaryColor,
                strokeWidth = 3.dp
            )
        } else {
            // Both the drawable and the tint follow isFavourite: true gives the "on" icon in
            // pink60, false the "off" icon in black; the 16dp end padding keeps it off the row's
            // edge.
            Icon(
                painter = painterResource(if (history.isFavourite) R.drawable.ic_favourite_on else R.drawable.ic_favourite_off),
                contentDescription = LocalizationManager.getLocalizedString("favourite"),
                modifier = Modifier
                    .padding(top = 0.dp, bottom = 0.dp, start = 0.dp, end = 16.dp)
                    .clickableSingle {
                        onFavourite()
                    },
                tint = if (history.isFavourite) pink60 else Color.Black
            )
        }
    }
}


/**
 * Tab-like date label with only the top corners rounded, so its square bottom edge sits flush
 * against the divider drawn above a group's first entry.
 */
@Composable
internal fun DateHeader(date: String) {
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .border(
                1.dp, grey_20, RoundedCornerShape(
                    topStart = 10.dp,
                    topEnd = 10.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            )
            .background(
                Color.White, RoundedCornerShape(
                    topStart = 10.dp,
                    topEnd = 10.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            )
    ) {
        Text(
            text = date,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight(700),
                color = Color(0xA6000000),
                lineHeight = 20.sp
            ),
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp)
        )
    }
}

/**
 * The default argument builds the view model from JioTranslationUiKit's modules through
 * HistoryViewModelFactory; viewModel() only uses the factory when no instance exists yet for the
 * current owner, so recomposition keeps the same view model.
 */
@Composable
fun HistoryScreen(
    viewModel: HistoryViewModel = viewModel(
        factory = HistoryViewModelFactory(
            appNavigator = JioTranslationUiKit.appModule.appNavigator,
            historyRepository = JioTranslationUiKit.repositoryModule.historyRepository,
            profileRepository = JioTranslationUiKit.repositoryModule.profileRepository,
            preferenceHelper = JioTranslationUiKit.preferencesModule.jtPreferenceHelper
        )
    )
) {
    val context = LocalView.current.context
    val networkStatus by viewModel.networkStatus.collectAsState()
    val screenState by viewModel.state.collectAsState()
    // Shared by the LazyColumn and the isAtBottom check, so scrolling the list drives paging.
    val listState = rememberLazyListState()
    // True when nothing is laid out or the last visible index reaches totalItemsCount - 1; with 12
    // items, a last visible index of 11 gives true and 9 gives false. derivedStateOf makes readers
    // react only when this Boolean flips, not on every scroll offset.
    val isAtBottom by remember { derivedStateOf { listState.layoutInfo.visibleItemsInfo.lastOrNull().let { it == null || it.index >= listState.layoutInfo.totalItemsCount - 1 } } }
    var showReportDialog = remember { mutableStateOf(false) }

    // Loads the next page once the list is scrolled to its end
    LaunchedEffect(isAtBottom) {
        // The effect restarts only when isAtBottom changes, so resting at the end fetches once;
        // screenState here is the value captured when the effect launched.
        if (isAtBottom && !screenState.isLoading) {
            viewModel.fetchHistory()
        }
    }
    // Keyed on Unit, so it runs once each time the screen enters composition and not on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.fetchHistory()
    }


    // The dialog is composed only while the flag is set, which is why visible is always true here;
    // closing it clears the flag, and a submitted report is passed to sendFeedback.
    if (showReportDialog.value) {
        ReportDialog(
            visible = true, onDismiss = {
                showReportDialog.value = false
            },
            onSubmitReport = {
                viewModel.sendFeedback(it)
            })
    }
    // The Scaffold's padding is applied to the list so its first header starts below the top bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(), topBar = {
            ToolBar(
                onBackClick = { viewModel.navigateBack() },
                onRefresh = { viewModel.fetchHistory() },
                onManageHistory = { viewModel.navigateToManageHistory() },
                onSendFeedback = { showReportDialog.value = true }
            )
        }, containerColor = Color.White
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            state = listState
        ) {
            // Each group adds one header item followed by one lazy item per entry, in the order
            // groupedHistory iterates.
            screenState.groupedHistory.forEach { (date, histories) ->
                item {
                    DateHeader(date)
                }
                // Every entry gets exactly one divider below it, and the first also gets one
                // above. For a group of three: index 0 draws divider, item, divider; index 1 draws
                // item, divider; index 2 draws item, divider. A single-entry group draws divider,
                // item, divider.
                itemsIndexed(histories) { index, history ->
                    if (index == 0) {
                        HorizontalDivider(
                            modifier = Modifier.padding(
                                vertical = 0.dp, horizontal = 16.dp
                            ), color = grey_20
                        )
                    }

                    // itemsIndexed is given no key, so the lazy items are matched by position;
                    // this key only ties the HistoryItem's composition inside the item to the
                    // entry id.
                    key(history.id) {
                        HistoryItem(
                            history = history,
                            onSelectHistory = { viewModel.onSelectHistory(history) },
                            onFavourite = { viewModel.onFavourite(history) }
                        )
                    }

                    // Separator between neighbouring entries of the same group.
                    if (index < histories.lastIndex) {
                        HorizontalDivider(
                            modifier = Modifier.padding(
                                vertical = 0.dp, horizontal = 16.dp
                            ), color = grey_20
                        )
                    }

                    // Closing line under the group's last entry, drawn even when that entry is
                    // also the first.
                    if (index == histories.lastIndex) {
                        HorizontalDivider(
                            modifier = Modifier.padding(
                                vertical = 0.dp, horizontal = 16.dp
                            ), color = grey_20
                        )
                    }
                }
            }
        }
    }
}
