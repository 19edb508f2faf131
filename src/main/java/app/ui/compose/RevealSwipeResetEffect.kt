package app.ui.compose

import androidx.compose.runtime.State
import com.galsavik.translation.ui.helper.RevealState
import com.galsavik.translation.ui.helper.reset

// Closes this row's reveal once some other row is the revealed one.
suspend fun RevealSwipeResetEffect(
    targetIndex: Int,
    revealState: RevealState,
    revealedIndexState: State<Int?>,
) {
    // With no revealed row, nothing is reset, so this row stays as it is.
    if (revealedIndexState.value != null) {
        val current = revealedIndexState.value
        // The null check is repeated because the state is read a second time and may have changed
        // since the first read.
        if (current == null || current != targetIndex) {
            reset(revealState)
        }
    }
}
