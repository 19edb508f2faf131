/*
 * Captures the arguments of a microphone button and, when invoked inside composition, forwards
 * them unchanged to the MicrophoneButton helper.
 */
package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galsavik.translation.ui.translate.helper.MicrophoneButton
import com.galsavik.translation.ui.translate.model.IconModifiers

class MicrophoneButtonLambda(
    private val modifier: Modifier,
    private val iconModifiers: IconModifiers,
    private val isListening: Boolean,
    private val isEnabled: Boolean,
    private val label: String,
    private val hint: String,
    private val onResult: (String) -> Unit,
    private val isActive: Boolean,
    private val onToggle: () -> Unit,
    private val tag: String,
    private val subtitle: String
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by position in constructor order, so any change to the helper's
        // parameter order must be mirrored here.
        MicrophoneButton(modifier,iconModifiers, isListening, isEnabled, label, hint, onResult, isActive, onToggle, tag,subtitle)
    }
}
