/*
 * Filters name input before it reaches the profile view model: kind 0 updates the first name, and
 * any other kind updates the last name.
 */
package ui.profilesetup.lambdas

import com.galsavik.translation.ui.profilesetup.viewmodel.ProfileSetupViewModel

class NameInputHandler(
    private val viewModel: ProfileSetupViewModel,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        val trimmed = value.trim()
        // If the trimmed value is longer than 15 characters, for example 16 letters, it is dropped
        // and the view model is not called.
        if (trimmed.length > 15) return
        // A single non-letter, such as a digit or the inner space in "Ann Lee", rejects the whole
        // value.
        for (ch in trimmed) {
            if (!ch.isLetter()) return
        }
        when (kind) {
            0 -> viewModel.onFirstNameChange(trimmed)
            else -> viewModel.onLastNameChange(trimmed)
        }
    }
}
