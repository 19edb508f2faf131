/*
 * Draws the body of the history-management screen as one Compose column whose content depends on
 * connectivity and the current history state. An instance holds every input. Two read-only State
 * values carry the network status and the history data. The MutableState flags (search visibility,
 * query, expanded rows, clear dialog, date picker, dropdown) are owned by the caller, and this UI
 * only writes them. When online, invoke picks one of four views: a loading view, an empty
 * placeholder, a search mode over filteredHistoryMap, or a browse mode with search, calendar and
 * delete controls over mainHistoryMap. The clear and date dialogs are not drawn here; their
 * buttons only set the shared flags.
 */
package app.history.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.galsavik.translation.ui.splash.isNetworkOnline
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.R
import com.galsavik.translation.network.NetworkStatus
import com.galsavik.translation.theme.lightWhite_bg
import com.galsavik.translation.theme.linearGradientBottom
import com.galsavik.translation.theme.pink60
import com.galsavik.translation.ui.common.view.JioOutlineButton
import com.galsavik.translation.ui.contact.LoadingState
import com.galsavik.translation.ui.history.model.HistoryScreenState
import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel
import com.galsavik.translation.ui.managehistory.CustomDropdownMenu
import com.galsavik.translation.ui.managehistory.OutlinedIconTextField
import com.galsavik.translation.util.HelperClass
import com.galsavik.translation.util.NoInternetView
import com.galsavik.translation.util.clickableSingle

import unnamed.LocalizationManager

/**
 * Each constructor parameter is kept as a private property so invoke reads the current .value on
 * every composition. Because the MutableState objects are passed in, every write made here is seen
 * by whoever created them. showClearAll and menuItems are plain values fixed for the life of an
 * instance, so changing them needs a new instance.
 */
class ManageHistoryContent(
    private val networkStatus: State<NetworkStatus>,
    private val historyState: State<HistoryScreenState>,
    private val showClearAll: Boolean,
    private val listState: LazyListState,
    private val isSearchVisible: MutableState<Boolean>,
    private val searchQuery: MutableState<String>,
    private val viewModel: HistoryViewModel,
    private val expandedItems: MutableState<Map<String, Boolean>>,
    private val showClearDialog: MutableState<Boolean>,
    private val showDatePicker: MutableState<Boolean>,
    private val menuItems: List<String>,
    private val showDropdownMenu: MutableState<Boolean>
) {
    /**
     * As an operator, invoke lets a caller use an instance like a composable function, passing the
     * padding it receives from an enclosing scaffold-style layout.
     */
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        // background comes before padding in the chain, so the colour fills the whole area,
        // including the inset given by contentPadding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(lightWhite_bg)
                .padding(contentPadding),
            verticalArrangement = Arrangement.Top
        ) {
            // Both checks must pass to show history. For example, a status other than Disconnected
            // still leads to the offline view if isNetworkOnline returns false. Reading
            // networkStatus.value during composition subscribes to it, so a switch to Disconnected
            // recomposes into the else branch.
            if (isNetworkOnline(JioTranslationUiKit.Companion) && networkStatus.value != NetworkStatus.Disconnected) {

                // mainHistoryMap feeds the browse list and the empty checks, while
                // filteredHistoryMap is used only in search mode.
                val groupedFlightsMap = historyState.value.mainHistoryMap
                val filteredHistoryMap = historyState.value.searchState.filteredHistoryMap

                // The loading view replaces the content only while there is nothing to show. With
                // three groups already loaded and isLoading true, the existing list stays on
                // screen instead.
                if (groupedFlightsMap.isEmpty() && historyState.value.isLoading) {
                    LoadingState(modifier = Modifier.fillMaxSize())
                }
                else if (groupedFlightsMap.isEmpty() && !showClearAll ) {
                    // weight(1f), available because this runs in the Column's scope, gives the box
                    // all leftover height, so Alignment.Center centres the icon and text
                    // vertically in that space.
                    Box(modifier=Modifier.weight(1f)
                        .align(CenterHorizontally)) {

                        // Centered Column for icon and text
                        Column(modifier = Modifier.align(Alignment.Center),
                            horizontalAlignment = CenterHorizontally) {
                            // The image's content description uses the "no_history" key, while the
                            // visible text below uses "no_activity".
                            Image(
                                painter = painterResource(id = R.drawable.ic_history),
                                contentDescription = LocalizationManager.getLocalizedString("no_history"),
                                modifier = Modifier.size(40.dp)
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            Text(
                                text = LocalizationManager.getLocalizedString("no_activity"),
                                style = TextStyle(
                                    color = linearGradientBottom,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight(500),
                                    lineHeight = 24.sp
                                )
                            )
                        }
                    }

                } else {
                    Spacer(modifier = Modifier.height(4.dp))
                    // Search mode replaces the whole toolbar, the clear row and the browse list.
                    // Nothing in this file sets isSearchVisible back to false.
                    if (isSearchVisible.value) {
                        OutlinedIconTextField(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            value = searchQuery.value,
                            onValueChange = {
                                searchQuery.value = it
                                viewModel.onSearchQueryChanged(it)
                            },
                            label = LocalizationManager.getLocalizedString("search_your_activity"),

                            )

                        Spacer(modifier = Modifier.height(24.dp))
                        // The no-results panel needs both a non-empty query and an empty result.
                        // For example, query "ab" with no matches shows the panel, but an empty
                        // query with an empty filtered map still goes to the list branch with
                        // nothing in it.
                        if (searchQuery.value.isNotEmpty() && filteredHistoryMap.isEmpty()) {
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .align(CenterHorizontally)
                            ) {
                                Column(
                                    modifier = Modifier.align(Alignment.Center),
                                    horizontalAlignment = CenterHorizontally
                                ) {
                                    // The accessibility text comes from an Android string
                                    // resource, while the visible label comes from
                                    // LocalizationManager, so the two can differ by locale.
                                    Image(
                                        painter = painterResource(R.drawable.ic_search_icon),
                                        contentDescription = stringResource(id = R.string.no_results),
                                        modifier = Modifier.size(40.dp)
                                    )
                                    Spacer(Modifier.height(4.dp))
                                    Text(
                                        text = LocalizationManager.getLocalizedString("no_results"),
                                        style = TextStyle(
                                            color = linearGradientBottom,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight(500),
                                            lineHeight = 24.sp
                                        )
                                    )
                                }
                            }
                        } else LazyColumn(
                            modifier = Modifier
                                .fillMaxSize().padding(bottom = 6.dp),
                            state = listState
                        ) {
                            // This runs inside the LazyColumn's item builder, so it adds rows
                            // rather than composing directly. Both lists share listState, so the
                            // scroll position carries over when switching between search and
                            // browse modes.
                            FilteredHistoryItems(
                                filteredHistoryMap,
                                expandedItems,
                                showClearDialog
                            )
                        }
                    } else {
                        // SpaceBetween pushes the search and calendar icons to the start and the
                        // delete control to the end.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 4.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            Row(horizontalArrangement = Arrangement.Start) {
                                // Tapping only flips isSearchVisible; the next recomposition swaps
                                // this toolbar for the search field.
                                Icon(
                                    painterResource(id = R.drawable.ic_search_icon),
                                    stringResource(id = R.string.search),
                                    modifier = Modifier
                                        .size(24.dp)
                                        .clickableSingle { isSearchVisible.value = true }
                                )

                                Spacer(modifier = Modifier.width(16.dp))

                                // The calendar icon only raises showDatePicker; picking dates and
                                // updating fromDate/toDate happen outside this file.
                                Icon(
                                    painterResource(id = R.drawable.ic_calendar),
                                    stringResource(id = R.string.search),
                                    modifier = Modifier
                                        .size(24.dp)
                                        .clickableSingle { showDatePicker.value = true }
                                )
                            }

                            Spacer(modifier = Modifier.width(12.dp))
                            // Wrapping the button and the menu in one Box composes the menu in the
                            // same container as the button that opens it.
                            Box(modifier = Modifier)
                            {
                                // The button only opens the menu. The delete choices come from
                                // menuItems, and handling a selection is left to
                                // CustomDropdownMenu.
                                JioOutlineButton(
                                    text = LocalizationManager.getLocalizedString("delete"),
                                    iconRes = R.drawable.ic_drop_down,
                                    fontSize = 16,
                                    color = pink60,
                                    onClick = { showDropdownMenu.value = true }
                                )

                                // expanded mirrors showDropdownMenu, and dismissing resets it to
                                // false, so the flag always matches whether the menu is open.
                                CustomDropdownMenu(
                                    expanded = showDropdownMenu.value,
                                    onDismiss = { showDropdownMenu.value = false },
                                    menuItems = menuItems
                                )
                            }
                        }

                        if (showClearAll) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp, vertical = 4.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                            ) {
                                // Enabled only while the history map has entries. For example, a
                                // date range with no records leaves this button disabled, so the
                                // clear dialog can't be raised on nothing.
                                JioOutlineButton(
                                    text = LocalizationManager.getLocalizedString("clear_all"),
                                    fontSize = 16,
                                    color = pink60,
                                    enabled = groupedFlightsMap.isNotEmpty(),
                                    onClick = { showClearDialog.value = true }
                                )
                                // The label is the formatted fromDate to toDate range from the
                                // current state. Tapping calls onDateSelected with no arguments,
                                // so any change to the range is decided by the view model.
                                JioOutlineButton(
                                    text = HelperClass.formatDateRange(
                                        historyState.value.fromDate,
                                        historyState.value.toDate
                                    ),
                                    onClick = { viewModel.onDateSelected() },
                                    iconRes = R.drawable.ic_clear,
                                    fontSize = 16,
                                    color = pink60,
                                )
                            }
                        }

                        // An empty map is only reached here when showClearAll is true and loading
                        // has finished, because the earlier branches catch the other empty cases.
                        // The controls above stay visible over the no-results panel.
                        if (groupedFlightsMap.isEmpty()) {
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .align(CenterHorizontally)
                            ) {
                                Column(
                                    modifier = Modifier.align(Alignment.Center),
                                    horizontalAlignment = CenterHorizontally
                                ) {
                                    Image(
                                        painter = painterResource(R.drawable.ic_search_icon),
                                        contentDescription = stringResource(id = R.string.no_results),
                                        modifier = Modifier.size(40.dp)
                                    )
                                    Spacer(Modifier.height(4.dp))
                                    Text(
                                        text = LocalizationManager.getLocalizedString("no_results"),
                                        style = TextStyle(
                                            color = linearGradientBottom,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight(500),
                                            lineHeight = 24.sp
                                        )
                                    )
                                }
                            }
                        } else LazyColumn(
                            modifier = Modifier
                                .fillMaxSize().padding(bottom = 6.dp),
                            state = listState
                        ) {
                            // The browse list gets the full grouped map plus the same expanded-row
                            // and clear-dialog flags as the search list, so expansion state is
                            // shared across both modes.
                            GroupedHistoryItems(
                                groupedFlightsMap,
                                expandedItems,
                                showClearDialog
                            )
                        }
                    }
                }
            }
            else
            {
                // weight(1f) gives the offline view all leftover column height. The empty trailing
                // lambda means no action runs from that view's callback.
                Box(modifier = Modifier.weight(1f)) {
                    NoInternetView(modifier = Modifier.fillMaxSize()) { }
                }
            }

        }
    }

}
