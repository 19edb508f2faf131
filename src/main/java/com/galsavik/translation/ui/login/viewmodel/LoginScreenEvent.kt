package com.galsavik.translation.ui.login.viewmodel

// Sealed interface for events related to LoginScreen UI interactions
sealed interface LoginScreenEvent {
    // Event for when Generate OTP button is clicked
    data object OnGenerateOTPClick : LoginScreenEvent

    // Event for updating the phone number input field
    data class SetPhoneNumber(val phoneNumber: String) : LoginScreenEvent
}
