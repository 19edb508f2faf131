package sg

import com.galsavik.translation.ui.splash.viewmodel.SplashViewModel

/**
 * "Maybe later" on a soft upgrade: hides the card and goes on as if there were no update.
 */
class HideAppUpdateCardCoroutine(private val viewModel: SplashViewModel) {
    suspend operator fun invoke() {
        NoVersionUpgradeCoroutine(viewModel)()
    }
}
