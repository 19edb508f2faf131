/*
 * A pointer-input block that opens a coroutineScope and runs GestureAwaitLambda in it with the
 * receiving pointer scope. The block returns only when gesture handling ends or is cancelled.
 */
package ui.helper.lambdas

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.DpOffset
import kotlinx.coroutines.coroutineScope

internal class GestureScopeLambda(
    private val state: MutableState<DpOffset>,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(receiver: PointerInputScope) {
        coroutineScope(GestureAwaitLambda(receiver, state))
    }
}
