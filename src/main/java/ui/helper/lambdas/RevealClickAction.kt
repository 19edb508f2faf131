/*
 * Bundles two click handlers with their state. RevealClickAction can launch a reset of a
 * RevealState before running onClick and returns onClick's result. GenderSelectionConfirmAction
 * acts only when enabled, reporting any chosen gender and then dismissing.
 */
package ui.helper.lambdas

import androidx.compose.runtime.MutableState
import com.galsavik.translation.ui.helper.RevealState
import com.galsavik.translation.ui.helper.reset
import com.galsavik.translation.util.Gender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RevealClickAction(
    private val mode: Int,
    private val shouldReset: Boolean,
    private val scope: CoroutineScope,
    private val onClick: () -> Boolean,
    private val revealState: RevealState
) {
    operator fun invoke(): Boolean {
        if (shouldReset) {
            // launch does not wait, so onClick runs and returns while the reset may still be in
            // progress.
            scope.launch {
                reset(revealState)
            }
        }
        return onClick()
    }
}

class GenderSelectionConfirmAction(
    private val enabled: Boolean,
    private val onDismiss: () -> Unit,
    private val selectedGender: MutableState<Gender?>,
    private val onGenderSelected: (Gender) -> Unit
) {
    operator fun invoke() {
        // When disabled, the press is ignored entirely, onDismiss included.
        if (enabled) {
            // Only report a gender once one has been picked
            selectedGender.value?.let { onGenderSelected(it) }
            // Runs whether or not onGenderSelected was called, so a press with nothing chosen
            // still dismisses.
            onDismiss()
        }
    }
}
