/*
 * Models navigation requests as values: move forward with optional popping and single-top flags,
 * or move back to an optional route.
 */
package com.galsavik.translation.navigation_utils

sealed class NavigationIntent {
    data class NavigateTo(
        val route: String,
        val popUpToRoute: String? = null,
        val inclusive: Boolean = false,
        val isSingleTop: Boolean = false,
    ) : NavigationIntent()

    data class NavigateBack(val route: String? = null, val inclusive: Boolean = false) : NavigationIntent()
}
