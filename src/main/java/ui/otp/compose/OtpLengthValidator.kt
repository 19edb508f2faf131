/*
 * Checks that OTP text is no longer than the allowed digit count; the check runs only when
 * validate is called.
 */
package ui.otp.compose

class OtpLengthValidator(
    private val text: String,
    private val otpCount: Int
) {
    fun validate() {
        // require throws IllegalArgumentException on failure; with otpCount 4, "12345" throws,
        // while "" and "1234" pass.
        require(text.length <= otpCount) {
            "Otp text value must not have more than otpCount: $otpCount characters"
        }
    }
}
