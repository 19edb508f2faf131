/*
 * Picks between two Pulsating composables by kind. 0 uses the chat version and every other value
 * uses the translate helper version. Both get the same size and content.
 */
package app.chat.lambdas

import androidx.compose.runtime.Composable
import com.galsavik.translation.ui.chat.Pulsating
import com.galsavik.translation.ui.translate.helper.Pulsating as TranslatePulsating

internal class PulsatingLambda(private val size: Float, private val content: @Composable () -> Unit, private val kind: Int) {
   @Composable
   operator fun invoke() {
      when (this.kind) {
         0 -> Pulsating(this.size, this.content);
         else -> TranslatePulsating(this.size, this.content);
      }
   }
}
