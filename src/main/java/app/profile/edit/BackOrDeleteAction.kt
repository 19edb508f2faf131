package app.profile.edit

import androidx.compose.runtime.MutableState
import com.galsavik.translation.ui.profile.setNameDialogVisible
import com.galsavik.translation.ui.profile.setProfileFlag15
import com.galsavik.translation.ui.profile.viewmodel.ProfileViewModel

/**
 * Click handler for back/delete actions.
 * Back: shows name confirmation dialog if name changed, otherwise navigates back.
 * Delete: hides the dialog and deletes the account.
 *
 */
class BackOrDeleteAction(
    val viewModel: ProfileViewModel,
    val dialogState: MutableState<Boolean>,
    val actionId: Int
) : Function0<Unit> {
    /**
     * Id 0 is back: it asks for confirmation only when the name changed. Any other id is delete.
     */
    override fun invoke() {
        if (actionId == 0) {
            if (viewModel.isNameChanged()) {
                setNameDialogVisible(dialogState, true)
            } else {
                viewModel.navigateToBack()
            }
        } else {
            // The dialog is hidden before deleteAccount is called.
            setProfileFlag15(dialogState, false)
            viewModel.deleteAccount()
        }
    }
}
