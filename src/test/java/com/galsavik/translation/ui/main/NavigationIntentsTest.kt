/*
 * Robolectric tests that queue navigation intents on an AppNavigatorImpl and check the NavHost
 * back stack they produce. Each test hosts a NavHost starting at the splash screen in a fresh
 * activity. It closes the navigator's channel, hands it to collectNavigationIntents with that
 * activity and controller, then waits for compose to go idle before reading the back stack.
 */
package com.galsavik.translation.ui.main

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.galsavik.translation.navigation_utils.AppNavigatorImpl
import com.galsavik.translation.navigation_utils.Destination
import com.galsavik.translation.navigation_utils.NavHost
import com.galsavik.translation.navigation_utils.composable
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The plain Application stands in for the app's own application class, so these tests run without
 * it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NavigationIntentsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var activity: ComponentActivity
    /**
     * Assigned inside composition, so it is only usable after showNavHost has waited for idle.
     */
    private lateinit var navController: NavHostController

    /** A NavHost that starts at the splash, as the app's does, with [screens] beside it. */
    private fun showNavHost(vararg screens: Destination) {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            navController = rememberNavController()
            NavHost(navController, Destination.SplashScreen) {
                composable(Destination.SplashScreen) {}
                // Extra destinations get empty bodies because the tests compare routes only.
                screens.forEach { composable(it) {} }
            }
        }
        compose.waitForIdle()
    }

    /** The start's own moves: splash to onboarding to login, each popping the screen it leaves. */
    @Test
    fun navigatorIntentsMoveTheNavHostAndPopTheRoutesTheyName() = runBlocking {
        showNavHost(Destination.OnBoardingScreen, Destination.LoginScreen, Destination.HistoryScreen)
        val navigator = AppNavigatorImpl()
        navigator.navigateTo(Destination.OnBoardingScreen(), Destination.SplashScreen(), true, true)
        navigator.navigateTo(Destination.LoginScreen(), Destination.OnBoardingScreen(), true, true)
        navigator.navigateToHistory()
        navigator.navigateBack()
        // Closed before collecting so the collection can finish once the queued intents are used
        // up.
        navigator.navigationChannel.close()

        collectNavigationIntents(navigator.navigationChannel, activity, navController)
        compose.waitForIdle()

        // Splash is popped for onboarding, and onboarding is popped for login. History is pushed
        // and then popped by back, so only login remains.
        assertEquals(listOf("login"), navController.currentBackStack.value.mapNotNull { it.destination.route })
    }

    /** A summary's result shows on the page its start opened, which loads until the result comes. */
    @Test
    fun theSummaryResultKeepsThePageItsStartOpened() = runBlocking {
        showNavHost(Destination.SummaryResult)
        // A fresh navigator per step, since each one's channel is closed after use.
        suspend fun move(step: suspend AppNavigatorImpl.() -> Unit) = AppNavigatorImpl().run {
            step()
            navigationChannel.close()
            collectNavigationIntents(navigationChannel, activity, navController)
            compose.waitForIdle()
        }
        move { navigateToSummaryGraph(1) }
        // The entry opened while the summary loads, kept so the result can be checked to land on
        // the same entry.
        val loading = navController.currentBackStackEntry!!.id
        move { navigateToSummary("The park is big.") }
        assertEquals(listOf("splash_screen", "summary_result"), navController.currentBackStack.value.mapNotNull { it.destination.route })
        assertEquals(loading, navController.currentBackStackEntry!!.id)
    }
}
