/*
 * Handles a year click by reporting the year string first, then publishing the selection with its
 * second value set to that year. For example, (3, 2020) with item "2024" gives (3, 2024).
 */
package com.galsavik.ds.compose.datepicker

internal class YearListViewYearClick(
    private val onPopupType: (String) -> Unit,
    private val item: String,
    private val onMonthYearUpdate: (Pair<Int, Int>) -> Unit,
    private val selectedMonthYear: Pair<Int, Int>
) : Function0<Unit> {
    override fun invoke() {
        onPopupType(item)
        onMonthYearUpdate(Pair(selectedMonthYear.first, item.toInt()))
    }
}
