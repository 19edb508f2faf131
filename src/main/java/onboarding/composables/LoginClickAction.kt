/*
 * Click handler that leaves onboarding for login before the last page, going either to a login web
 * page or to the in-app login screen, chosen by a flag on the shared UI-kit singleton.
 */
package onboarding.composables

import android.content.Context

import androidx.compose.runtime.MutableState

import com.galsavik.translation.ui.onboarding.viewmodel.OnboardingScreen
import com.galsavik.translation.ui.onboarding.viewmodel.OnboardingViewModel
import com.galsavik.translation.util.JioTranslateUiKitSingleton

internal class LoginClickAction(
    private val screen: OnboardingScreen,
    private val viewModel: OnboardingViewModel,
    private val context: Context,
    private val loginStarted: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Skipping only applies before the last page.
        if (screen.isLastScreen) return
        // The flag is nullable, so comparing with true sends null as well as false to the in-app
        // login screen.
        if (JioTranslateUiKitSingleton.instance.isJioIDLoginEnabled == true) {
            viewModel.navigateToLoginWebPage(context, true)
            loginStarted.value = true
        } else {
            viewModel.navigateToLoginScreenScreen()
        }
    }
}
