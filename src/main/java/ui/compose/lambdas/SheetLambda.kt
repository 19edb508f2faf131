/*
 * Chooses which message sheet to render from kind, passing three callbacks and a flag, and
 * reorders the arguments to suit each target.
 */
package ui.compose.lambdas

import androidx.compose.runtime.Composable
import com.galsavik.translation.ui.chat.helper.DeleteMessageBottomSheet
import com.galsavik.translation.ui.chat.helper.MessageOptionsBottomSheet
import com.galsavik.translation.ui.chat.helper.MessageOptionsSheetContent

class SheetLambda(
  private val kind: Int, private val onFirstAction: () -> Unit, private val onSecondAction: () -> Unit, private val onThirdAction: () -> Unit, private val flag: Boolean
) {
  /**
   * Without a kind, defaults to 0, the delete sheet.
   */
  constructor(onFirstAction: () -> Unit, onSecondAction: () -> Unit, onThirdAction: () -> Unit, flag: Boolean) : this(0, onFirstAction, onSecondAction, onThirdAction, flag)

  @Composable
  operator fun invoke() {
    // Any kind other than 0 or 1 renders MessageOptionsSheetContent directly, without a bottom
    // sheet wrapper.
    when (kind) {
      // Delete takes flag last, while both options calls take it first.
      0 -> DeleteMessageBottomSheet(onFirstAction, onSecondAction, onThirdAction, flag)
      1 -> MessageOptionsBottomSheet(flag, onFirstAction, onSecondAction, onThirdAction)
      else -> MessageOptionsSheetContent(flag, onFirstAction, onSecondAction, onThirdAction)
    }
  }
}
