/*
 * Picks what the history screen body shows, based on connectivity and the screen state. When
 * online, it shows a loading indicator, an empty-history message or the grouped list. Otherwise it
 * shows a no-internet view. This composable reads the State values directly, so it recomposes
 * whenever connectivity or the screen state changes.
 */
package history.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import com.galsavik.translation.ui.splash.isNetworkOnline
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.R
import com.galsavik.translation.network.NetworkStatus
import com.galsavik.translation.theme.linearGradientBottom
import com.galsavik.translation.theme.lightWhite_bg
import com.galsavik.translation.ui.contact.LoadingState
import com.galsavik.translation.ui.history.model.HistoryScreenState
import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel
import com.galsavik.translation.util.NoInternetView
import unnamed.LocalizationManager

@Composable
fun HistoryScreenContent(
    networkStatus: State<NetworkStatus>,
    screenState: State<HistoryScreenState>,
    listState: LazyListState,
    viewModel: HistoryViewModel,
    contentPadding: PaddingValues,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(lightWhite_bg)
            .padding(contentPadding),
        verticalArrangement = Arrangement.Top
    ) {
        // Both checks must pass: the direct online check and the observed status. If either one
        // reports no connection, the no-internet branch runs instead.
        if (isNetworkOnline(JioTranslationUiKit.Companion) && networkStatus.value != NetworkStatus.Disconnected) {
            // Show history list
            val groupedHistory = screenState.value.mainHistoryMap
            // The spinner shows only while nothing has loaded yet. For example, empty data that is
            // still loading shows the spinner, but three groups that are still loading show the
            // list. Existing rows stay visible during a reload.
            if (groupedHistory.isEmpty() && screenState.value.isLoading) {
                LoadingState(modifier = Modifier.fillMaxSize())
            } else if (groupedHistory.isEmpty()) {
                // This is the empty, not-loading case. weight(1f) lets the Box take all the height
                // left in the Column after padding, so the message is centred in that space
                // instead of sitting at the top.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterHorizontally)
                ) {
                    // Centres the icon and its label as one block inside the Box.
                    Column(
                        modifier = Modifier.align(Alignment.Center),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The icon's content description uses the same localized string as the
                        // label below it, so screen readers announce the same message.
                        Image(
                            painter = painterResource(R.drawable.ic_history),
                            contentDescription = LocalizationManager.getLocalizedString("no_history"),
                            modifier = Modifier.size(40.dp),
                        )
                        Spacer(Modifier.height(4.dp))
                        Text(
                            text = LocalizationManager.getLocalizedString("no_history"),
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
                // The caller supplies the list state, so the scroll position is held outside this
                // composable and survives its recompositions.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 6.dp),
                    state = listState,
                    reverseLayout = false
                ) {
                    // Adds a header item and entry rows for every date group in the map.
                    HistoryListBuilder(groupedHistory, viewModel)
                }
            }
        } else {
            // Show no internet view
            Box(
                modifier = Modifier.weight(1f)
            ) {
                // The enclosing Box takes the Column's remaining height, and this view fills it.
                // Retry gets the shared no-op instance instead of a new lambda.
                NoInternetView(
                    modifier = Modifier.fillMaxSize(),
                    onRetryClick = NoOpAction.NO_OP
                )
            }
        }
    }
}
