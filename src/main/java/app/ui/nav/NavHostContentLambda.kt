/*
 * Hosts the app's navigation. After each composition it recolours the system bars, then shows
 * NavHost starting at the splash route, using a graph built from the two route arguments.
 */
package app.ui.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.galsavik.translation.navigation_utils.Destination
import com.galsavik.translation.navigation_utils.NavHost

class NavHostContentLambda(
  private val navController: NavHostController,
  private val routeArgOne: String?,
  private val routeArgTwo: String?
) {
  @Composable
  public operator fun invoke() {
    val systemUiController: SystemUiController = rememberSystemUiController()
    // Remembered per controller, so the same callback object is reused across recompositions.
    val function: () -> Unit = remember(systemUiController) {
      {
        systemUiController.setSystemBarsColor(Color(0xfff9fafb), false)
        Unit
      }
    }
    // SideEffect runs after every successful composition, so the bar colour is reapplied each
    // time, with darkIcons passed as false.
    SideEffect(effect = function)
    // Rebuilt only when either route argument changes; otherwise NavHost receives the same builder
    // instance.
    val builder = remember(routeArgOne, routeArgTwo) {
      NavGraphBuilderLambda(routeArgOne, routeArgTwo)
    }
    NavHost(navController = navController,
        startDestination = Destination.SplashScreen,
        builder = builder)
  }
}
