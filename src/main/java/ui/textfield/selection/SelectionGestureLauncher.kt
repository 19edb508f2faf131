/*
 * Starts three coroutines in the receiver scope that read the same pointer input. They detect
 * cursor-handle drags, selection drags and selection taps.
 */
package ui.textfield.selection

import androidx.compose.foundation.text2.input.internal.selection.TextFieldSelectionState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Only the tap detector's Job is returned, so cancelling it leaves both drag detectors running.
 */
internal fun CoroutineScope.SelectionGestureLauncher(
    state: TextFieldSelectionState,
    pointerScope: PointerInputScope,
    onPress: () -> Unit,
    onRelease: () -> Unit,
): Job {

    // UNDISPATCHED runs each detector at once, up to its first suspension, so all three are
    // listening before this function returns.
    launch(start = CoroutineStart.UNDISPATCHED) {
        detectCursorHandleDrag(state, pointerScope)
    }

    launch(start = CoroutineStart.UNDISPATCHED) {
        detectSelectionDrag(
            state = state,
            pointerScope = pointerScope,
            onPress = onPress,
            onRelease = onRelease
        )
    }

    return launch(start = CoroutineStart.UNDISPATCHED) {
        detectSelectionTap(
            state = state,
            pointerScope = pointerScope,
            onPress = onPress
        )
    }
}
