/*
 * Builds the accessibility description for one OTP digit from its position and, optionally, a hint
 * suffix.
 */
package ui.otp.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class OtpDigitSemantics(
    private val index: Int,
    private val total: Int,
    private val hasHint: Boolean,
    private val textState: MutableState<String>
) {
    /**
     * Meant for a semantics block; it reads textState each time it runs, so the description
     * follows the current text.
     */
    operator fun invoke(receiver: SemanticsPropertyReceiver) {
        val hintText = if (hasHint && textState.value.isNotEmpty()) "Marcador" else ""
        // For example, index 2, total 6 and a non-empty value with hasHint gives "2 / 6.Marcador",
        // and otherwise "2 / 6.".
        receiver.contentDescription = "$index / $total.$hintText"
    }
}
