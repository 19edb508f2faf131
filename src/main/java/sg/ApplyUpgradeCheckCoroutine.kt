package sg

import com.galsavik.translation.ui.splash.viewmodel.SplashViewModel
import com.galsavik.translation.util.HelperClass
import com.galsavik.translation.util.JioTranslateUiKitSingleton

/**
 * Shows the update card when the config names a newer version than the installed one: always for a
 * forced upgrade, and for a soft upgrade at most once a day (the day is kept in the preferences).
 * Otherwise the splash routes on.
 */
class ApplyUpgradeCheckCoroutine(
    private val viewModel: SplashViewModel,
    private val softUpgrade: Boolean,
    private val version: String,
    private val lastCheckedDate: String
) {
    suspend operator fun invoke() {
        val newer = runCatching { HelperClass.compareVersions(version, INSTALLED_VERSION) > 0 }
            .getOrDefault(false)
        val prefs = viewModel.jtPreferenceHelper
        when {
            newer && JioTranslateUiKitSingleton.instance.forceUpgrade == true ->
                viewModel.mutableShowAppUpdateCard.emit(true)
            newer && softUpgrade && prefs.getUpdatePopUpLastDate() != lastCheckedDate -> {
                prefs.putUpdatePopUpLastDate(lastCheckedDate)
                viewModel.mutableShowAppUpdateCard.emit(true)
            }
            else -> NoVersionUpgradeCoroutine(viewModel)()
        }
    }

    companion object {
        /** The version the app reports to the backend and the SDK ("4.0.0 (77)"). */
        const val INSTALLED_VERSION = "4.0.0"
    }
}
