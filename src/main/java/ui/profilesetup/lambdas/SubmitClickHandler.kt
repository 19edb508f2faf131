/*
 * Handles the profile submit click: if isNetworkOnline reports a connection, the click is
 * forwarded to the view model; otherwise dialogState is set to true.
 */
package ui.profilesetup.lambdas

import androidx.compose.runtime.MutableState

import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.ui.splash.isNetworkOnline
import com.galsavik.translation.ui.profilesetup.viewmodel.ProfileSetupViewModel

class SubmitClickHandler(
    private val viewModel: ProfileSetupViewModel,
    private val dialogState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (isNetworkOnline(JioTranslationUiKit)) {
            viewModel.onSubmitButtonClick()
        } else {
            dialogState.value = true
        }
    }
}
