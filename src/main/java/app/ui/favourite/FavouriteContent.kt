/*
 * Renders the favourites body: a full-size column that shows an offline view, a loading indicator,
 * an empty-favourites placeholder or a lazy list built by FavouriteListBuilder from the state's
 * mainHistoryMap. Which one it shows depends on connectivity and the current HistoryScreenState.
 * Both State holders are read through .value inside invoke, so a change to either one makes this
 * content recompose. The caller owns the LazyListState and supplies the content padding when
 * invoking the instance like a composable function.
 */
package app.ui.favourite

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import com.galsavik.translation.ui.splash.isNetworkOnline
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.R
import com.galsavik.translation.network.NetworkStatus
import com.galsavik.translation.theme.lightWhite_bg
import com.galsavik.translation.theme.linearGradientBottom
import com.galsavik.translation.ui.contact.LoadingState
import com.galsavik.translation.ui.history.model.HistoryScreenState
import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel
import com.galsavik.translation.util.NoInternetView
import unnamed.LocalizationManager

/**
 * Holds everything the favourites body needs, so it can be built once and then invoked. The view
 * model is only handed on to the list builder and is never called here.
 */
internal class FavouriteContent(
    private val networkStatus: State<NetworkStatus>,
    private val screenState: State<HistoryScreenState>,
    private val listState: LazyListState,
    private val viewModel: HistoryViewModel,
) {
    /**
     * The contentPadding is applied after the background, so the light background fills the whole
     * area while the children are inset by the padding.
     */
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(lightWhite_bg)
                    .padding(contentPadding),
            verticalArrangement = Arrangement.Top,
        ) {
            // Content is shown only when the isNetworkOnline check on JioTranslationUiKit passes and the
            // network is not Disconnected; any other status, including unknown ones, still shows
            // the list.
            if (isNetworkOnline(JioTranslationUiKit) &&
                networkStatus.value != NetworkStatus.Disconnected
            ) {
                // Reads the state once, so the emptiness check, the loading check and the list all
                // use the same snapshot within this composition.
                val state = screenState.value
                val mainHistoryMap = state.mainHistoryMap
                when {
                    // The loader shows only while nothing is cached and a load is running. For
                    // example, isLoading true with a non-empty map keeps the existing list on
                    // screen, and an empty map with isLoading false shows the placeholder instead.
                    mainHistoryMap.isEmpty() && state.isLoading -> {
                        LoadingState(modifier = Modifier.fillMaxSize())
                    }

                    else -> {
                        if (mainHistoryMap.isEmpty()) {
                            // weight(1f) gives the placeholder the column's remaining height, so
                            // the inner column can centre the icon and message vertically within
                            // it.
                            Box(
                                modifier =
                                    Modifier
                                        .weight(1f)
                                        .align(Alignment.CenterHorizontally),
                            ) {
                                Column(
                                    modifier = Modifier.align(Alignment.Center),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    // The icon reuses the localized no_favourites string as its
                                    // accessibility description.
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_favourite),
                                        contentDescription = LocalizationManager.getLocalizedString("no_favourites"),
                                        modifier =
                                            Modifier.Companion.size(
                                                40.dp,
                                            ),
                                    )
                                    Spacer(modifier = Modifier.Companion.height(4.dp))
                                    Text(
                                        text = LocalizationManager.getLocalizedString("no_favourites"),
                                        style =
                                            TextStyle(
                                                color = linearGradientBottom,
                                                fontSize = 16.sp,
                                                fontWeight = FontWeight(500),
                                                lineHeight = 24.sp,
                                            ),
                                    )
                                }
                            }
                        } else {
                            // Passing the caller-owned listState keeps the scroll position across
                            // recompositions of this content. The 6dp bottom padding keeps the
                            // last item off the bottom edge.
                            LazyColumn(
                                modifier =
                                    Modifier
                                        .fillMaxSize()
                                        .padding(bottom = 6.dp),
                                state = listState,
                                content = FavouriteListBuilder(mainHistoryMap, viewModel),
                            )
                        }
                    }
                }
            } else {
                // Reached when the isNetworkOnline check fails or the network is Disconnected; weight(1f)
                // lets the offline view fill the remaining height.
                Box(
                    modifier = Modifier.weight(1f),
                ) {
                    NoInternetView(
                        modifier = Modifier.fillMaxSize(),
                        onRetryClick = { },
                    )
                }
            }
        }
    }
}
