/*
 * Private lambda that takes a Pair of Ints and discards it without any effect.
 */
package com.galsavik.ds.compose.datepicker

private val TabletPairCallback = TabletPairCallback@{ _: Pair<Int, Int> -> }
