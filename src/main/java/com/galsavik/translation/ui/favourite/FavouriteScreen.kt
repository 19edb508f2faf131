/*
 * Shows the favourite translations as a paged, day-grouped list on top of HistoryViewModel. On
 * entry it resets the view model to favourite mode. After that it fetches another page whenever
 * the list's last item comes into view, as long as no load is running and the end has not been
 * reached. The shown map is rebuilt from groupedHistory on every recomposition, keeping only
 * entries flagged favourite and dropping days left empty. An entry unstarred through onFavourite
 * therefore disappears as soon as the state updates.
 */
package com.galsavik.translation.ui.favourite

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.history.compose.ToolBarTitle
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.R
import com.galsavik.translation.ui.history.DateHeader
import com.galsavik.translation.ui.history.HistoryItem
import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel
import com.galsavik.translation.ui.history.viewmodel.HistoryViewModelFactory
import unnamed.LocalizationManager

/**
 * The favourites list: the history view model in favourite mode, grouped by day like the
 * history list. Tapping the star takes an entry off and it leaves the list at once; tapping
 * an entry loads it back into the text tab.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FavouriteScreen(
    viewModel: HistoryViewModel = viewModel(
        factory = HistoryViewModelFactory(
            appNavigator = JioTranslationUiKit.appModule.appNavigator,
            historyRepository = JioTranslationUiKit.repositoryModule.historyRepository,
            profileRepository = JioTranslationUiKit.repositoryModule.profileRepository,
            preferenceHelper = JioTranslationUiKit.preferencesModule.jtPreferenceHelper
        )
    )
) {
    val screenState by viewModel.state.collectAsState()
    val listState = rememberLazyListState()
    // derivedStateOf reduces the scroll layout to one Boolean, so the effect below restarts only
    // when that value flips and not on every scroll frame. With no visible items the list counts
    // as at the bottom, so an empty list still triggers a fetch. With 20 items in total, headers
    // included, the value becomes true once index 19 is visible.
    val isAtBottom by remember {
        derivedStateOf { listState.layoutInfo.visibleItemsInfo.lastOrNull().let { it == null || it.index >= listState.layoutInfo.totalItemsCount - 1 } }
    }
    // The view model may be shared with the history screen, so the list starts over in favourite mode.
    LaunchedEffect(Unit) { viewModel.resetFavourite() }
    // The effect reruns only when isAtBottom changes. The loading and end flags are read at that
    // moment, so a change in them alone does not start a fetch.
    LaunchedEffect(isAtBottom) {
        if (isAtBottom && !screenState.isLoading && !screenState.isEndReached) viewModel.fetchFavourite()
    }
    // Entries are filtered again by isFavourite, so one whose flag turns false leaves the list
    // while still loaded. For example, a day with three entries and one unstarred shows two, and a
    // day with none left loses its header as well.
    val favourites = screenState.groupedHistory.mapValues { (_, entries) -> entries.filter { it.isFavourite } }
        .filterValues { it.isNotEmpty() }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { ToolBarTitle(LocalizationManager.getLocalizedString("favourite")) },
                navigationIcon = {
                    IconButton(onClick = { viewModel.navigateBack() }) {
                        Icon(painterResource(R.drawable.ic_back), contentDescription = null, tint = Color.Black)
                    }
                }
            )
        },
        containerColor = Color.White
    ) { paddingValues ->
        if (favourites.isEmpty() && !screenState.isLoading) {
            // The empty message appears only when no load is running, so the list stays blank
            // during a fetch instead of showing the message.
            Box(Modifier.fillMaxSize().padding(paddingValues), contentAlignment = Alignment.Center) {
                Text(LocalizationManager.getLocalizedString("no_favourites"))
            }
        } else LazyColumn(Modifier.fillMaxSize().padding(paddingValues), state = listState) {
            // Each day adds a header item followed by its entries. Entries are keyed by id so that
            // rows keep their state when rows above them are removed.
            favourites.forEach { (date, entries) ->
                item { DateHeader(date) }
                items(entries, key = { it.id }) { history ->
                    HistoryItem(
                        history = history,
                        onSelectHistory = { viewModel.onSelectHistory(history) },
                        onFavourite = { viewModel.onFavourite(history) }
                    )
                }
            }
        }
    }
}
