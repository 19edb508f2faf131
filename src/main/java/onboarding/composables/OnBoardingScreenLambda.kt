/*
 * Holds an onboarding view model and renders OnBoardingScreen with it on each invocation, so the
 * screen can be passed around as a plain object.
 */
package onboarding.composables

import androidx.compose.runtime.Composable

import com.galsavik.translation.ui.onboarding.OnBoardingScreen
import com.galsavik.translation.ui.onboarding.viewmodel.OnboardingViewModel

internal class OnBoardingScreenLambda(
    val onboardingViewModel: OnboardingViewModel
) {

    @Composable
    operator fun invoke() {
        OnBoardingScreen(onboardingViewModel)
    }
}
