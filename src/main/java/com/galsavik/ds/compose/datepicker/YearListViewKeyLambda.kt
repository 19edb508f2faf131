/*
 * Turns an (index, item) key function into a per-index key lookup over a fixed item list.
 */
package com.galsavik.ds.compose.datepicker

internal class YearListViewKeyLambda<D>(private val key: (index: Int, item: D) -> Any,private val items:List<D>): Function1<Int, Any> {
        override fun invoke(index: Int) =
            key(index, items[index])
    }
