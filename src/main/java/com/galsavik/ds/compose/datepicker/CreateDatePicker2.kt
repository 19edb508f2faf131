/*
 * A (Pair<Int, Int>) -> Unit function object that ignores the pair it receives.
 */
package com.galsavik.ds.compose.datepicker

internal object CreateDatePicker2 : (Pair<Int, Int>) -> Unit {
    override fun invoke(it: Pair<Int, Int>) {}
}
