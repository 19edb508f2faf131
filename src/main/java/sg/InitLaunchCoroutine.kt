package sg

import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.ui.splash.viewmodel.SplashViewModel
import unnamed.LocalizationManager

/**
 * Loads the strings of the app language saved in the preferences, so the splash and the first
 * screen after it speak the user's language before the config arrives.
 */
class InitLaunchCoroutine(private val viewModel: SplashViewModel) {
    suspend operator fun invoke() {
        LocalizationManager.load(JioTranslationUiKit.context, viewModel.jtPreferenceHelper.getAppLanguage())
    }
}
