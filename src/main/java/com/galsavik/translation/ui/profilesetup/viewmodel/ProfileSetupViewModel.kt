/*
 * Holds the form state in a private MutableStateFlow and exposes it read-only. Edits replace a
 * name and clear that field's error. Submit checks both names, then on the IO dispatcher sends the
 * update. Only when the update succeeds does it fetch the profile and then navigate to language
 * selection.
 */
package com.galsavik.translation.ui.profilesetup.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.profile.ProfileRepository
import com.galsavik.translation.network.api.profile.model.UpdateProfileRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProfileSetupViewModel(
    private val appNavigator: AppNavigator,
    private val profileRepository: ProfileRepository
) : ViewModel() {

    companion object {
        const val TAG = "ProfileSetupViewModel"
    }

    private val mutableUiState: MutableStateFlow<ProfileSetupUiState> = MutableStateFlow( ProfileSetupUiState())
    val profileSetupUiState: StateFlow<ProfileSetupUiState> = mutableUiState.asStateFlow()

    /**
     * Typing into a field clears only that field's error and leaves the other field's error as it
     * is.
     */
    fun onFirstNameChange(firstName: String) = mutableUiState.update{it.copy(firstName = firstName, firstNameError = null)}
    fun onLastNameChange(lastName: String) = mutableUiState.update{it.copy(lastName = lastName, lastNameError = null)}
    fun onSubmitButtonClick() {
        // Only an empty string fails this check, so a name made only of spaces passes.
        if(mutableUiState.value.firstName.isEmpty()) {
            mutableUiState.update { it.copy(firstNameError = "Enter valid first name") }
        }
        if(mutableUiState.value.lastName.isEmpty()) {
            mutableUiState.update { it.copy(lastNameError = "Enter valid last name") }
        }
        // Runs after both checks, so an error set in this same call stops the request. For
        // example, firstName "" and lastName "Kim" set firstNameError and launch nothing.
        if (mutableUiState.value.firstNameError.isNullOrEmpty() && mutableUiState.value.lastNameError.isNullOrEmpty()){
            viewModelScope.launch(Dispatchers.IO) {
                val request = UpdateProfileRequest(mutableUiState.value.firstName, mutableUiState.value.lastName)
                // first suspends until the first emission that is not Loading. Any result other
                // than Success ends the coroutine without fetching or navigating.
                if (profileRepository.updateProfile(request).first { it !is Resource.Loading } is Resource.Success) fetchProfile()
            }
        }
    }

    private fun fetchProfile() {
        viewModelScope.launch(Dispatchers.IO) {
            // The empty collect ignores every value and only waits for the flow to finish. After
            // that, navigation runs whatever the fetch returned.
            profileRepository.fetchProfile().collect {}
            navigateToLanguageSelection()
        }
    }

    private fun navigateToLanguageSelection() {
        viewModelScope.launch(Dispatchers.IO) {
            appNavigator.navigateToLanguageSelection()
        }
    }
}
