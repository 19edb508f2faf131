/*
 * Immutable snapshot of the form: entered names, error message for each field, and a loading flag.
 */
package com.galsavik.translation.ui.profilesetup.viewmodel

data class ProfileSetupUiState(
    val firstName: String = "",
    val lastName: String = "",
    val firstNameError: String? = null,
    val lastNameError: String? = null,
    val isLoading: Boolean = false
)
