package app.profile.edit

import androidx.lifecycle.viewModelScope
import com.galsavik.translation.ui.profile.viewmodel.ProfileViewModel
import kotlinx.coroutines.launch

/**
 * Change handler for the first and last name fields, which stores the value as typed
 * in the ViewModel; any other action launches a profile update in the ViewModel's scope.
 *
 */
class ProfileNameChangeAction(
    val viewModel: ProfileViewModel,
    val actionId: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (actionId) {
            // The cast throws ClassCastException if the field sends a value that is not a String;
            // the value is stored as typed and trimmed when the profile is sent.
            0 -> viewModel.setFirstName(p1 as String)
            1 -> viewModel.setLastName(p1 as String)
            else -> {
                val vm = viewModel
                // The update runs in viewModelScope, so it is cancelled if the ViewModel is
                // cleared.
                vm.viewModelScope.launch {
                    updateProfile(vm)
                }
            }
        }
    }
}

/** Sends the names as the view model holds them, trimmed as the save button sends them. */
internal fun updateProfile(vm: ProfileViewModel) {
    val state = vm.profileUiState.value
    vm.updateProfileData(
        com.galsavik.translation.network.api.profile.model.UpdateProfileRequest(name = state.name?.trim(), lname = state.lName?.trim())
    )
}
