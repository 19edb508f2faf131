/*
 * Listens for long presses and taps on the given pointer scope, wrapping each handler in
 * GestureCallbackLambda with codes 19 and 20.
 */
package app.chat.lambdas

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import callbacks.GestureCallbackLambda

suspend fun ChatTapGesturesAlt(
    scope: PointerInputScope,
    onLongPress: () -> Unit,
    onTap: () -> Unit
) {
    scope.detectTapGestures(
        onLongPress = GestureCallbackLambda(19, onLongPress),
        onTap = GestureCallbackLambda(20, onTap)
    )
}
