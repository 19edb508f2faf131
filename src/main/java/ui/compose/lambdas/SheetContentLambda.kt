/*
 * Packs the callbacks and settings for one of three sheet-related pieces of UI, with kind chosen
 * by which public constructor is called. invoke, run in a ColumnScope, renders delete or
 * message-options sheet content, and clickableSingle produces a single-click modifier.
 */
package ui.compose.lambdas

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import app.translation.ui.ClickableSingleModifier
import com.galsavik.translation.ui.chat.helper.DeleteMessageSheetContent
import com.galsavik.translation.ui.chat.helper.MessageOptionsSheetContent
import unnamed.multipleEventsCutter

// kind 0: delete sheet content, 1: message options content, 2: single-click modifier factory
class SheetContentLambda private constructor(
  private val kind: Int, private val flag: Boolean, private val onFirstAction: () -> Unit, private val onSecondAction: (() -> Unit)? = null, private val onThirdAction: (() -> Unit)? = null, private val label: String? = null, private val role: Role? = null
) {
  /**
   * Kind 0: the callbacks come first and flag last, matching DeleteMessageSheetContent's argument
   * order.
   */
  constructor(onFirstAction: () -> Unit, onSecondAction: () -> Unit, onThirdAction: () -> Unit, flag: Boolean) : this(0, flag, onFirstAction, onSecondAction, onThirdAction)
  /**
   * Kind 2 stores label and role but no second or third callback, so it is meant for
   * clickableSingle.
   */
  constructor(flag: Boolean, label: String?, role: Role?, onFirstAction: () -> Unit) : this(2, flag, onFirstAction, label = label, role = role)
  /**
   * Kind 1: flag comes first, matching MessageOptionsSheetContent.
   */
  constructor(flag: Boolean, onFirstAction: () -> Unit, onSecondAction: () -> Unit, onThirdAction: () -> Unit) : this(1, flag, onFirstAction, onSecondAction, onThirdAction)

  @Composable
  operator fun ColumnScope.invoke() {
    // The non-null assertions below rely on onSecondAction and onThirdAction, which only the kind
    // 0 and kind 1 constructors set.
    when (kind) {
      0 -> DeleteMessageSheetContent(onFirstAction, onSecondAction!!, onThirdAction!!, flag)
      else -> MessageOptionsSheetContent(flag, onFirstAction, onSecondAction!!, onThirdAction!!)
    }
  }

  /**
   * Builds ClickableSingleModifier from flag, label, role and onFirstAction, then passes it
   * through multipleEventsCutter; kind is not consulted.
   */
  @Composable
  fun Modifier.clickableSingle(): Modifier = multipleEventsCutter(ClickableSingleModifier(flag, label, role, onFirstAction))
}
