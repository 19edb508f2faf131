/*
 * Gives a lazy list a content type for each index, and every item, null or not, yields null.
 */
package com.galsavik.ds.compose.datepicker

internal class YearListViewContentTypeLambda<T>(private val items:List<T>): Function1<Int, Any?> {
    override fun invoke(index: Int) =
        when (items[index]) {
            null -> null
            else -> null
        }
}
