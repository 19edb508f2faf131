package com.galsavik.ds.compose.datepicker

/**
 * A (Pair<Int, Int>) -> Unit function object with an empty invoke.
 */
internal object MonthListView2 : (Pair<Int, Int>) -> Unit {
    override fun invoke(it: Pair<Int, Int>) {}
}
