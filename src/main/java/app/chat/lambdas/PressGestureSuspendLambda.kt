/*
 * Installs one detector that sends long presses to onLongPress and taps to onTap, each wrapped in
 * its own GestureCallbackLambda.
 */
package app.chat.lambdas

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import gestures.GestureCallbackLambda

internal class PressGestureSuspendLambda(private val onLongPress: Function0<Unit>, private val onTap: Function0<Unit>) : suspend (PointerInputScope) -> Unit {
   override suspend fun invoke(scope: PointerInputScope) {
      // Both handlers share one detector, so a gesture reported as a long press is not also
      // reported as a tap.
      scope.detectTapGestures(onLongPress = GestureCallbackLambda(23, this.onLongPress), onTap = GestureCallbackLambda(24, this.onTap));
   }
}
