/*
 * Non-composable callback that clears a shared Boolean state; every value of sf sets it to false.
 */
package app.dialog

import androidx.compose.runtime.MutableState

class ResetFlagAction(
    sf: Int,
    private val flagState: MutableState<Boolean>
) {
    private val mySwitchField = sf

    operator fun invoke() {
        when (mySwitchField) {
            0 -> flagState.value = false
            else -> flagState.value = false
        }
    }
}
