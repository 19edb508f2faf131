/*
 * Handles the forward button: on the last onboarding screen it starts login like LoginClickAction
 * but passes false to the web-page navigation; on other screens it moves the view model to the
 * next page.
 */
package onboarding.composables

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.galsavik.translation.ui.onboarding.viewmodel.OnboardingScreen
import com.galsavik.translation.ui.onboarding.viewmodel.OnboardingViewModel
import com.galsavik.translation.util.JioTranslateUiKitSingleton

internal class NextClickAction(
    private val screen: OnboardingScreen,
    private val viewModel: OnboardingViewModel,
    private val context: Context,
    private val loginStarted: MutableState<Boolean>,
    private val pageState: State<Int>
) : () -> Unit {
    override fun invoke() {
        if (screen.isLastScreen) {
            if (JioTranslateUiKitSingleton.instance.isJioIDLoginEnabled == true) {
                viewModel.navigateToLoginWebPage(context, false)
                loginStarted.value = true
            } else {
                viewModel.navigateToLoginScreenScreen()
            }
        } else {
            // The bound is checked against the page state, not the screen: with three screens the
            // indexes run 0 to 2, so page 2 does not advance.
            if (pageState.value < viewModel.listOfOnboardingScreen.size - 1) {
                viewModel.setCurrentPage(pageState.value + 1)
            }
        }
    }
}
