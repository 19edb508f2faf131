package com.galsavik.translation.navigation_utils

import kotlinx.coroutines.channels.Channel

/**
 * Lets view models ask for navigation without holding the NavController: each request goes onto
 * navigationChannel as a NavigationIntent, which MainViewModel hands to the NavHost.
 */
interface AppNavigator {
    val navigationChannel: Channel<NavigationIntent>

    suspend fun navigateTo(
        route: String,
        popUpToRoute: String? = null,
        inclusive: Boolean = false,
        isSingleTop: Boolean = false,
    )

    suspend fun navigateBack(route: String? = null, inclusive: Boolean = false)

    /** Opens the screen a typed [Route] names. */
    suspend fun navigate(route: Route)

    suspend fun pop()

    suspend fun navigateToHistory()

    suspend fun navigateToHistoryDelete()

    suspend fun navigateToLanguageSelection()

    suspend fun navigateToSummary(summaryText: String?)

    suspend fun navigateToSummaryGraph(intent: Int)
}

/**
 * A destination with the values it needs, for callers that hold models rather than route strings.
 */
sealed class Route {
    data class ChatScreenForThread(
        val threadId: String,
        val recipientId: String,
        val recipientName: String,
        val recipientRestId: String = "",
        val recipientProfilePic: String? = null,
    ) : Route()

    data class CallScreen(
        val callResponse: com.galsavik.translation.network.api.call.model.CallResponse,
        val recipientName: String,
    ) : Route()
}
