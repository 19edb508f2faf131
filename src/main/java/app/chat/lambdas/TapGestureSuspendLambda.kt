/*
 * Wires one tap detector with separate long-press and tap handlers, each wrapped by
 * GestureCallbackLambda. It has the same shape as PressGestureSuspendLambda but passes different
 * numbers to the wrapper.
 */
package app.chat.lambdas

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import gestures.GestureCallbackLambda

internal class TapGestureSuspendLambda(private val onLongPress: Function0<Unit>, private val onTap: Function0<Unit>) : suspend (PointerInputScope) -> Unit {
   override suspend fun invoke(scope: PointerInputScope) {
      // The detector runs until its coroutine is cancelled, so the handlers captured here stay in
      // effect until pointer input restarts.
      scope.detectTapGestures(onLongPress = GestureCallbackLambda(21, this.onLongPress), onTap = GestureCallbackLambda(22, this.onTap));
   }
}
