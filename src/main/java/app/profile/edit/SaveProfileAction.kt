package app.profile.edit

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import com.galsavik.translation.network.api.profile.model.ProfileUiState
import com.galsavik.translation.ui.profile.setPermissionDialogVisible
import com.galsavik.translation.ui.profile.onSaveButtonClick
import com.galsavik.translation.ui.profile.unwrapEditState
import com.galsavik.translation.ui.profile.viewmodel.ProfileViewModel

/**
 * Click handler that saves the edited profile via onSaveButtonClick,
 * passing a state callback chosen by the action id.
 *
 */
class SaveProfileAction(
    val context: Context,
    val viewModel: ProfileViewModel,
    val focusManager: FocusManager,
    val profileState: State<ProfileUiState>,
    val visibilityState: MutableState<Boolean>,
    val actionId: Int
) : Function0<Unit> {
    override fun invoke() {
        // Both branches save the same edit state; they differ only in the callback handed on. Id 0
        // hides the sheet on the given state, any other id shows the permission dialog.
        when (actionId) {
            0 -> {
                onSaveButtonClick(
                    profileState.unwrapEditState(),
                    context,
                    viewModel,
                    focusManager,
                    { visibilityState.value = false }
                )
            }
            else -> {
                onSaveButtonClick(
                    profileState.unwrapEditState(),
                    context,
                    viewModel,
                    focusManager,
                    { setPermissionDialogVisible(visibilityState, true) }
                )
            }
        }
    }
}
