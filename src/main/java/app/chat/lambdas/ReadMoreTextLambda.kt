/*
 * Stores the arguments of a ReadMoreText call and replays them in order when invoked, so the text
 * block can be passed on as zero-argument composable content.
 */
package app.chat.lambdas

import androidx.compose.runtime.Composable
import com.galsavik.translation.ui.chat.ReadMoreText

internal class ReadMoreTextLambda(
   private val text: String,
   private val maxLines: Int,
   private val secondaryText: String,
   private val tertiaryText: String,
   private val flag: Boolean,
   private val secondFlag: Boolean
) {
   @Composable
   operator fun invoke() {
      ReadMoreText(this.text, this.maxLines, this.secondaryText, this.tertiaryText, this.flag, this.secondFlag);
   }
}
