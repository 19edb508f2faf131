package ui.textfield.selection

import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.foundation.text2.input.internal.selection.TextFieldSelectionState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref

/**
 * Updates the position of a text field selection handle
 * while it is dragged by a user.
 *
 * @property handle The [Handle] being dragged
 * @property selectionState [TextFieldSelectionState] instance managing the state of the text field's selections
 * @property dragAccumulator [Ref.ObjectRef] that accumulates the total drag delta
 * @property startPosition A reference to the position where the drag began
 * @property isStartHandle true if the handle being dragged is the start handle
 */
internal class HandleDragUpdater(
    private val handle: Handle,
    private val selectionState: TextFieldSelectionState,
    private val dragAccumulator: Ref.ObjectRef<Offset>,
    private val startPosition: Ref.ObjectRef<Offset>,
    private val isStartHandle: Boolean
) : (PointerInputChange, Offset) -> Unit {
    /**
     * Called for each drag event; the accumulated delta plus the start position gives the absolute
     * handle position.
     */
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {

        // Deltas are summed so the position stays correct across events, e.g. start (10,5) plus
        // deltas (3,0) and (2,1) gives (15,6).
        dragAccumulator.element += dragAmount

        // With no text layout yet there is nothing to map the position to, so the event changes
        // only the accumulator.
        selectionState.textLayoutState.layoutResult?.let { layoutResult ->

            selectionState.updateHandleDragging(
                handle = handle,
                position = startPosition.element + dragAccumulator.element
            )

            // Captured before the update so the collapse check below compares against the
            // selection as it was.
            val currentSelection = selectionState.textFieldState.text.selectionInChars

            // Only the dragged side moves to the offset under the handle; the other side keeps the
            // current selection value.
            val start = if (isStartHandle) {
                layoutResult
                    .getOffsetForPosition(
                        selectionState.handleDragPosition
                    )
            } else {
                selectionState.textFieldState.text.selectionInChars.start
            }

            val end = if (isStartHandle) {
                selectionState.textFieldState.text.selectionInChars.end
            } else {
                layoutResult.getOffsetForPosition(
                    selectionState.handleDragPosition
                )
            }

            /*
             * Selection adjusted to word boundaries; it is applied unless it
             * would collapse a selection that is currently not collapsed.
             */
            val stagedSelection = selectionState.updateSelection(
                selectionState.textFieldState.text,
                start,
                end,
                isStartHandle,
                SelectionAdjustment.CharacterWithWordAccelerate,
                false
            )

            // A selection that is not collapsed is never collapsed by dragging; the staged
            // selection is skipped in that case.
            if (
                currentSelection.collapsed || !stagedSelection.collapsed
            ) {
                selectionState.textFieldState.selectCharsIn(stagedSelection)
            }
        }
    }
}
