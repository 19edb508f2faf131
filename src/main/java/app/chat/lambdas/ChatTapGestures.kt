/*
 * Listens for long presses and taps on the given pointer scope, wrapping each handler in
 * GestureCallbackLambda with codes 17 and 18.
 */
package app.chat.lambdas

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import callbacks.GestureCallbackLambda

suspend fun ChatTapGestures(
    scope: PointerInputScope,
    onLongPress: () -> Unit,
    onTap: () -> Unit
) {
    scope.detectTapGestures(
        onLongPress = GestureCallbackLambda(17, onLongPress),
        onTap = GestureCallbackLambda(18, onTap)
    )
}
