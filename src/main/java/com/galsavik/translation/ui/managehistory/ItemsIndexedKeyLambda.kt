/*
 * Builds a lazy list key by passing each index and its item to the supplied key function.
 */
package com.galsavik.translation.ui.managehistory

class ItemsIndexedKeyLambda(
    private val itemContent: (Int, Any?) -> Any, private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return itemContent(index, item)
    }
}
