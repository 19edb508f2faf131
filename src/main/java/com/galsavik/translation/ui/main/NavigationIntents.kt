/*
 * Drains the navigation channel on the caller's coroutine and turns each intent into either a
 * back-stack pop or a navigate call on the controller. The loop suspends between intents and ends
 * only when the channel is closed or the coroutine is cancelled, so a caller keeps it in a
 * long-lived effect.
 */
package com.galsavik.translation.ui.main

import android.app.Activity
import androidx.navigation.NavHostController
import com.galsavik.translation.navigation_utils.NavigationIntent
import kotlinx.coroutines.channels.Channel

/**
 * Applies each NavigationIntent that view models send through AppNavigator to the nav controller,
 * for as long as the calling effect lives. Intents that arrive while the activity is finishing are
 * dropped, as there is no screen left to move.
 */
suspend fun collectNavigationIntents(
    navigationChannel: Channel<NavigationIntent>,
    activity: Activity?,
    navHostController: NavHostController,
) {
    // Receiving from a Channel takes each element once, so an intent handled here is not seen by
    // any other receiver.
    for (intent in navigationChannel) {
        if (activity?.isFinishing == true) continue
        when (intent) {
            is NavigationIntent.NavigateBack -> {
                // With a route, pops back to that entry, and removes the entry too when inclusive;
                // if the route is not on the stack, popBackStack returns false and changes
                // nothing.
                if (intent.route != null) {
                    navHostController.popBackStack(intent.route, intent.inclusive)
                } else {
                    // Without a route, only the top entry is removed.
                    navHostController.popBackStack()
                }
            }

            is NavigationIntent.NavigateTo -> {
                navHostController.navigate(intent.route) {
                    // Single top reuses the top entry when it already shows this route, instead of
                    // stacking a copy.
                    launchSingleTop = intent.isSingleTop
                    // Up to the named screen whatever its arguments: callers name it with default ones.
                    // The start (splash) leaves the stack at once; up to it is up to the graph, so the
                    // whole stack goes.
                    val graph = navHostController.graph
                    // A route that is neither the start nor a node of the graph skips popUpTo, so
                    // the new screen lands on top of the current stack.
                    if (intent.popUpToRoute == graph.startDestinationRoute) popUpTo(graph.id)
                    else graph.findNode(intent.popUpToRoute)?.let { screen ->
                        popUpTo(screen.id) { inclusive = intent.inclusive }
                    }
                }
            }
        }
    }
}
