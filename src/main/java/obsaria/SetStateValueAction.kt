/*
 * Writes one preset OverlayHolder into a shared MutableState each time it is invoked.
 */
package obsaria

import androidx.compose.runtime.MutableState

internal class SetStateValueAction(private val state: MutableState<OverlayHolder>, private val value: OverlayHolder) {
    suspend operator fun invoke() {
        state.value = value
    }
}
