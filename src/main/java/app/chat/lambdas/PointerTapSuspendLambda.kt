/*
 * Installs a tap detector on a pointer input scope. Each tap calls onTap through a
 * GestureCallbackLambda wrapper.
 */
package app.chat.lambdas

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import gestures.GestureCallbackLambda

internal class PointerTapSuspendLambda(private val onTap: Function0<Unit>) : suspend (PointerInputScope) -> Unit {
   override suspend fun invoke(scope: PointerInputScope) {
      // detectTapGestures keeps suspending until the pointer input coroutine is cancelled.
      scope.detectTapGestures(onTap = GestureCallbackLambda(16, this.onTap));
   }
}
