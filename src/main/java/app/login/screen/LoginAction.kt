/*
 * Actions the login form sends. Each is a data class, so two actions with equal payloads compare
 * equal.
 */
package app.login.screen

/**
 * What the login form asks of LoginViewModel.handleAction.
 */
sealed interface LoginAction {
    data class PhoneNumberChanged(val phoneNumber: String) : LoginAction

    /** termsAccepted is the form's own record of a terms link tapped with a valid number. */
    data class GenerateOtpClicked(val termsAccepted: Boolean) : LoginAction

    /**
     * Carries the checkbox value as the form reports it, true or false.
     */
    data class TermsAccepted(val accepted: Boolean) : LoginAction
}
