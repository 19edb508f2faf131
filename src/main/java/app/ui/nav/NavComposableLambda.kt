/*
 * Maps a fixed integer index to one screen composable, so every navigation destination can share a
 * single rendering class. The companion object holds one prebuilt instance per screen, each fixed
 * to its own index. When a destination is shown, composeScreen switches on that index to pick the
 * screen. The scope and back-stack entry passed in are never forwarded to any screen, so each
 * screen is called with no arguments.
 */
package app.ui.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galsavik.translation.ui.call.MainCallScreen
import com.galsavik.translation.ui.chat.ChatScreen
import com.galsavik.translation.ui.favourite.FavouriteScreen
import com.galsavik.translation.ui.history.HistoryScreen
import com.galsavik.translation.ui.velvavio.SummaryResultScreen
import com.galsavik.translation.ui.language.SelectLanguageScreen
import com.galsavik.translation.ui.login.LoginScreen
import com.galsavik.translation.ui.managehistory.ManageHistoryScreen
import com.galsavik.translation.ui.onboarding.OnBoardingScreen
import com.galsavik.translation.ui.otp.VerifyOtpScreen
import com.galsavik.translation.ui.profile.EditProfileScreen
import com.galsavik.translation.ui.profile.ProfileScreen
import com.galsavik.translation.ui.profilesetup.ProfileSetupScreen
import com.galsavik.translation.ui.recenttab.RecentTabsScreen
import com.galsavik.translation.ui.translate.TranslateScreen
import com.galsavik.translation.ui.webview.WebViewScreen

// Content of one navigation destination, chosen by index
class NavComposableLambda(private val processIndex: Int) {
  /**
   * Renders the screen for processIndex. Neither parameter is read, so changing the scope or the
   * entry has no effect on which screen appears.
   */
  @Composable
  public fun composeScreen(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    // Indices 0 through 14 each pick a different screen. Any other value falls to ProfileScreen,
    // including 15 (used by profileLambda), a negative number, or 99. A new screen therefore needs
    // its own branch above else, or it will show the profile screen.
    when(processIndex) {
      0 -> OnBoardingScreen()
      1 -> EditProfileScreen()
      2 -> ProfileSetupScreen()
      3 -> WebViewScreen()
      4 -> HistoryScreen()
      5 -> FavouriteScreen()
      6 -> ManageHistoryScreen()
      7 -> SummaryResultScreen()
      8 -> LoginScreen()
      9 -> VerifyOtpScreen()
      10 -> SelectLanguageScreen()
      11 -> RecentTabsScreen()
      12 -> MainCallScreen()
      13 -> ChatScreen()
      14 -> TranslateScreen()
      else -> ProfileScreen()
    }
  }

  /**
   * Each field's number must match a branch of the when above. For example, translateLambda passes
   * 14, which renders TranslateScreen. Two fields with the same number would render the same
   * screen.
   */
  public companion object {
    @JvmField
    public val onBoardingLambda: NavComposableLambda = NavComposableLambda(0)

    @JvmField
    public val editProfileLambda: NavComposableLambda = NavComposableLambda(1)

    @JvmField
    public val profileSetupLambda: NavComposableLambda = NavComposableLambda(2)

    @JvmField
    public val webViewLambda: NavComposableLambda = NavComposableLambda(3)

    @JvmField
    public val historyLambda: NavComposableLambda = NavComposableLambda(4)

    @JvmField
    public val favouriteLambda: NavComposableLambda = NavComposableLambda(5)

    @JvmField
    public val manageHistoryLambda: NavComposableLambda = NavComposableLambda(6)

    @JvmField
    public val summaryResultLambda: NavComposableLambda = NavComposableLambda(7)

    @JvmField
    public val loginLambda: NavComposableLambda = NavComposableLambda(8)

    @JvmField
    public val verifyOtpLambda: NavComposableLambda = NavComposableLambda(9)

    @JvmField
    public val selectLanguageLambda: NavComposableLambda = NavComposableLambda(10)

    @JvmField
    public val recentTabsLambda: NavComposableLambda = NavComposableLambda(11)

    @JvmField
    public val mainCallLambda: NavComposableLambda = NavComposableLambda(12)

    @JvmField
    public val chatLambda: NavComposableLambda = NavComposableLambda(13)

    @JvmField
    public val translateLambda: NavComposableLambda = NavComposableLambda(14)

    /**
     * No branch matches 15, so this instance reaches ProfileScreen only through the else branch.
     */
    @JvmField
    public val profileLambda: NavComposableLambda = NavComposableLambda(15)
  }
}
