package com.galsavik.translation.navigation_utils

import com.galsavik.translation.navigation_utils.NavigationIntent.NavigateBack
import com.galsavik.translation.navigation_utils.NavigationIntent.NavigateTo
import kotlinx.coroutines.channels.Channel

/**
 * Buffers requests in an unlimited channel, so a view model never waits for the screen to collect.
 */
class AppNavigatorImpl : AppNavigator {
    override val navigationChannel = Channel<NavigationIntent>(capacity = Channel.UNLIMITED)

    override suspend fun navigateTo(
        route: String,
        popUpToRoute: String?,
        inclusive: Boolean,
        isSingleTop: Boolean,
    ) {
        navigationChannel.send(NavigateTo(route, popUpToRoute, inclusive, isSingleTop))
    }

    override suspend fun navigateBack(route: String?, inclusive: Boolean) {
        navigationChannel.send(NavigateBack(route, inclusive))
    }

    /**
     * A chat opened from a thread has the recipient's server id (or only the thread); a call is
     * outgoing, with the history id the server gave the call.
     */
    override suspend fun navigate(route: Route) {
        when (route) {
            is Route.ChatScreenForThread -> navigateTo(
                Destination.ChatScreen(android.net.Uri.encode(route.recipientName), route.recipientRestId, route.threadId)
            )
            is Route.CallScreen -> navigateTo(
                Destination.CallScreen(
                    userName = android.net.Uri.encode(route.recipientName),
                    userId = route.callResponse.userStatusArr.firstOrNull()?.id ?: "",
                    callType = "outgoing",
                    historyId = route.callResponse.historyId,
                    callMeetingId = route.callResponse.meetingId
                )
            )
        }
    }

    override suspend fun pop() = navigateBack()

    override suspend fun navigateToHistory() = navigateTo(Destination.HistoryScreen())

    override suspend fun navigateToHistoryDelete() = navigateTo(Destination.ManageHistoryScreen())

    override suspend fun navigateToLanguageSelection() = navigateTo(Destination.SelectLanguageScreen())

    /**
     * The result shows on the page navigateToSummaryGraph opened, which loads until it comes: single
     * top keeps that page and its view model, which holds the result.
     */
    override suspend fun navigateToSummary(summaryText: String?) =
        navigateTo(Destination.SummaryResult(), isSingleTop = true)

    override suspend fun navigateToSummaryGraph(intent: Int) = navigateTo(Destination.SummaryResult())
}
