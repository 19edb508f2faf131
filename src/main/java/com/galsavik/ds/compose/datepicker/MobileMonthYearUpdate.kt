/*
 * Function object that passes each received Int pair straight to onMonthYearUpdate, without
 * inspecting or altering it.
 */
package com.galsavik.ds.compose.datepicker

private class MobileMonthYearUpdate(
    private val onMonthYearUpdate: (Pair<Int, Int>) -> Unit
) : (Pair<Int, Int>) -> Unit {
    override fun invoke(it: Pair<Int, Int>) {
        onMonthYearUpdate(it)
    }
}
