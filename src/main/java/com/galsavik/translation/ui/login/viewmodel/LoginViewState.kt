/*
 * Immutable login form state; defaults describe an empty, error-free, idle form.
 */
package com.galsavik.translation.ui.login.viewmodel

data class LoginViewState(
    val phoneNumber: String = "",
    val validationError: String? = null,
    val isLoading: Boolean = false,
)
