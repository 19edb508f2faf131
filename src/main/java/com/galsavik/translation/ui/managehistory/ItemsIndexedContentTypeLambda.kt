package com.galsavik.translation.ui.managehistory

/**
 * Every item gets a null content type.
 */
class ItemsIndexedContentTypeLambda(private val items: List<Any?>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The content type is always null; the lookup still checks the index.
        items[index]
        return null
    }
}
