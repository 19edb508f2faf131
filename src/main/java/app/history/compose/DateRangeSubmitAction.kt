/*
 * Checks the dialog's picked range, reading both date states only at the moment of the tap.
 */
package app.history.compose

import androidx.compose.runtime.MutableState
import org.threeten.bp.LocalDate

/**
 * The range dialog's confirm action: hands both dates on only when both are set and from is not
 * after to, so a reversed or half-filled range is refused and the dialog stays open. The action id
 * is kept for the dialog's other callbacks and does not change the check.
 */
class DateRangeSubmitAction(
    private val onAdd: (LocalDate, LocalDate) -> Unit,
    private val fromDateState: MutableState<LocalDate?>,
    private val toDateState: MutableState<LocalDate?>,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        val from = fromDateState.value ?: return
        val to = toDateState.value ?: return
        // isAfter is strict, so the same day for both ends passes as a one-day range. Only a from
        // date later than the to date is refused.
        if (!from.isAfter(to)) onAdd(from, to)
    }
}
