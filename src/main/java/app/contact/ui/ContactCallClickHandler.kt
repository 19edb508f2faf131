package app.contact.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.galsavik.translation.ui.splash.isNetworkOnline
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.ui.contact.viewmodel.AllContactInfo
import com.galsavik.translation.ui.contact.viewmodel.ContactViewModel

/**
 * onCallClick for a contact: hides the keyboard and the card, then either starts the call
 * or shows the dialog.
 */
internal class ContactCallClickHandler(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: ContactViewModel,
    private val permissionPending: MutableState<Boolean>
) : (AllContactInfo) -> Unit {
    /**
     * Keyboard and card are hidden before the check, so they close whether the call starts or the
     * dialog is shown.
     */
    override fun invoke(info: AllContactInfo) {
        keyboardController?.hide()
        viewModel.onHideCard()
        // When this check fails, no call is started; the pending flag asks the screen to show the
        // dialog instead.
        if (isNetworkOnline(JioTranslationUiKit.Companion)) {
            viewModel.startCallProcess(info)
        } else {
            permissionPending.value = true
        }
    }
}
