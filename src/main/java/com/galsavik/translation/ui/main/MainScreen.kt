/*
 * Hosts the top-level screen. It creates one navigation controller, registers app lifecycle
 * callbacks and sends navigation intents from the view model's channel to that controller, while
 * MainNavHost draws the destinations inside the current theme. NavigationEffects collects those
 * intents in a coroutine that is tied to the composition.
 */
package com.galsavik.translation.ui.main

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.navigation_utils.NavigationIntent
import com.galsavik.translation.ui.main.viewmodel.MainViewModel
import com.galsavik.translation.ui.main.viewmodel.MainViewModelFactory
import com.galsavik.translation.util.AppLifecycleAware
import com.galsavik.translation.util.getActivity
import kotlinx.coroutines.channels.Channel
import app.ui.nav.AppBackgroundLambda
import app.ui.nav.AppBackgroundOnStopLambda
import app.ui.nav.AppForegroundTrueLambda

/**
 * source and loadingContext are passed unchanged to MainNavHost. The default view model comes from
 * the nearest ViewModelStoreOwner, so the factory and its appNavigator are used only when no
 * instance exists yet.
 */
@Composable
fun MainScreen(
    source: String? = null,
    loadingContext: String? = null,
    mainViewModel: MainViewModel = viewModel(
        factory = MainViewModelFactory(
            JioTranslationUiKit.appModule.appNavigator
        )
    )
) {
    // Kept across recompositions and shared by NavigationEffects and MainNavHost, so intents move
    // the same graph that is on screen.
    val navController = rememberNavController()
    val context = LocalContext.current
    val activity = LocalContext.current.getActivity()

    BackHandler(enabled = false) {
        activity?.finish()
    }

    AppLifecycleAware(
        AppForegroundTrueLambda,
        AppBackgroundLambda,
        AppBackgroundOnStopLambda
    )

    NavigationEffects(mainViewModel.navigationChannel, navController)

    JdsTheme(ThemeManager.getInstance(context).current) {
        MainNavHost(navController, source, loadingContext)
    }
}

@Composable
fun NavigationEffects(
    navigationChannel: Channel<NavigationIntent>,
    navHostController: NavHostController,
) {
    // Null when the context is a wrapper rather than an Activity; the effect still runs with a
    // null activity.
    val activity = (LocalContext.current as? Activity)
    // Restarts collection whenever the activity, controller or channel changes
    LaunchedEffect(activity, navHostController, navigationChannel) {
        collectNavigationIntents(navigationChannel, activity, navHostController)
    }
}
