/*
 * A coroutine body that loops over gestures on the stored pointer scope with awaitEachGesture and
 * passes the shared offset state to awaitGesture for each one. It ignores the parent scope passed
 * in.
 */
package ui.helper.lambdas

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.DpOffset
import kotlinx.coroutines.CoroutineScope

internal class GestureAwaitLambda(
    private val scope: PointerInputScope,
    private val state: MutableState<DpOffset>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(parentScope: CoroutineScope) {
        scope.awaitEachGesture { awaitGesture(state) }
    }
}
