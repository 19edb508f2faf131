package sg

import com.galsavik.translation.ui.splash.viewmodel.SplashViewModel

/**
 * No update to offer: the card stays hidden and the splash routes to the next screen.
 */
class NoVersionUpgradeCoroutine(private val viewModel: SplashViewModel) {
    suspend operator fun invoke() {
        viewModel.mutableShowAppUpdateCard.emit(false)
        viewModel.checkScreenNavigation()
    }
}
