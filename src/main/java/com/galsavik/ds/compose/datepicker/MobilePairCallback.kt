/*
 * Private lambda that takes a Pair of Ints and discards it; calls do nothing.
 */
package com.galsavik.ds.compose.datepicker

private val MobilePairCallback = MobilePairCallback@{ _: Pair<Int, Int> -> }
