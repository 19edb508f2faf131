package com.galsavik.ds.compose.datepicker

/**
 * A (Pair<Int, Int>) -> Unit function object that does nothing when invoked.
 */
internal object JDSCalenderView4 : (Pair<Int, Int>) -> Unit {
    override fun invoke(it: Pair<Int, Int>) {}
}
