/*
 * Defines the navigation graph: a splash destination that receives the two route arguments,
 * followed by sixteen destinations. Each of those sixteen delegates its content to a different
 * NavComposableLambda instance. Invoking the object with a NavGraphBuilder registers all seventeen
 * routes in one pass. NavHostContentLambda creates it and hands it to NavHost, whose start
 * destination is the splash route.
 */
package app.ui.nav

import androidx.navigation.NavGraphBuilder
import com.galsavik.translation.navigation_utils.Destination
import com.galsavik.translation.navigation_utils.composable
import com.galsavik.translation.ui.splash.SplashScreen

/**
 * Holds the two nullable route arguments; only the splash destination reads them.
 */
class NavGraphBuilderLambda(
  private val routeArgOne: String?,
  private val routeArgTwo: String?
) : Function1<NavGraphBuilder, Unit> {
  /**
   * Each call to composable pairs one Destination with its content. Inside each block, this is the
   * AnimatedContentScope and it is the NavBackStackEntry, as composeScreen's parameter types
   * require.
   */
  override fun invoke(builder: NavGraphBuilder) {
    builder.composable(Destination.SplashScreen) {
      // The splash screen takes the two route arguments, not the back-stack entry; other screens
      // get the entry through composeScreen, which ignores it.
      SplashScreen(routeArgOne, routeArgTwo)
    }
    builder.composable(Destination.OnBoardingScreen) {
      NavComposableLambda.onBoardingLambda.composeScreen(this, it)
    }
    builder.composable(Destination.LoginScreen) {
      NavComposableLambda.loginLambda.composeScreen(this, it)
    }
    builder.composable(Destination.VerifyOtpScreen) {
      NavComposableLambda.verifyOtpLambda.composeScreen(this, it)
    }
    builder.composable(Destination.SelectLanguageScreen) {
      NavComposableLambda.selectLanguageLambda.composeScreen(this, it)
    }
    builder.composable(Destination.RecentTabsScreen) {
      NavComposableLambda.recentTabsLambda.composeScreen(this, it)
    }
    // The route name and the instance name differ here: CallScreen uses mainCallLambda, index 12,
    // which renders MainCallScreen.
    builder.composable(Destination.CallScreen) {
      NavComposableLambda.mainCallLambda.composeScreen(this, it)
    }
    builder.composable(Destination.ChatScreen) {
      NavComposableLambda.chatLambda.composeScreen(this, it)
    }
    // TranslationScreen uses translateLambda, index 14, which renders TranslateScreen.
    builder.composable(Destination.TranslationScreen) {
      NavComposableLambda.translateLambda.composeScreen(this, it)
    }
    // ProfilePage uses profileLambda, whose index 15 reaches ProfileScreen through composeScreen's
    // else branch.
    builder.composable(Destination.ProfilePage) {
      NavComposableLambda.profileLambda.composeScreen(this, it)
    }
    builder.composable(Destination.EditProfilePage) {
      NavComposableLambda.editProfileLambda.composeScreen(this, it)
    }
    builder.composable(Destination.ProfileSetupPage) {
      NavComposableLambda.profileSetupLambda.composeScreen(this, it)
    }
    builder.composable(Destination.WebViewPage) {
      NavComposableLambda.webViewLambda.composeScreen(this, it)
    }
    builder.composable(Destination.HistoryScreen) {
      NavComposableLambda.historyLambda.composeScreen(this, it)
    }
    builder.composable(Destination.FavouriteScreen) {
      NavComposableLambda.favouriteLambda.composeScreen(this, it)
    }
    builder.composable(Destination.ManageHistoryScreen) {
      NavComposableLambda.manageHistoryLambda.composeScreen(this, it)
    }
    builder.composable(Destination.SummaryResult) {
      NavComposableLambda.summaryResultLambda.composeScreen(this, it)
    }
  }
}
