/*
 * Supplies the profile click handler: while the singleton reports a recording in progress, it
 * shows the localized "recording_toast" message and does not navigate; otherwise it asks the
 * language view model to open the profile page.
 */
package recenttab

import androidx.appcompat.app.AppCompatActivity

import com.galsavik.translation.ui.language.viewmodel.LanguageViewModel
import com.galsavik.translation.util.HelperClass
import com.galsavik.translation.util.JioTranslateUiKitSingleton

import unnamed.LocalizationManager

class ProfileClickAction(private val activity: AppCompatActivity, private val languageViewModel: LanguageViewModel) : () -> kotlin.Unit {
    override fun invoke() {
        if (JioTranslateUiKitSingleton.getInstance().isRecordingInProgress) {
            HelperClass.showToast(
                activity,
                LocalizationManager.getLocalizedString("recording_toast")
            )
        } else {
            languageViewModel.navigateToProfilePage()
        }
    }
}
