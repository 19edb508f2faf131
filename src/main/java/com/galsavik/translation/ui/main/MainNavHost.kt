/*
 * Composes the app's navigation host, handing the controller and the two launch values to the
 * graph content.
 */
package com.galsavik.translation.ui.main

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.ui.nav.NavHostContentLambda

/**
 * The app's nav graph (start route splash_screen); source and loadingContext reach the splash
 * screen as its two language arguments.
 */
@Composable
fun MainNavHost(navController: NavHostController, source: String?, loadingContext: String?) {
    // The call only builds the content as a lambda; the trailing parentheses run it inside this
    // composable.
    NavHostContentLambda(navController, source, loadingContext)()
}
