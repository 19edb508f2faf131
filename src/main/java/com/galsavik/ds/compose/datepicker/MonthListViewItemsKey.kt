package com.galsavik.ds.compose.datepicker

/** Adapts the given key factory to the factory expected by [LazyListScope.itemsIndexed]. */
class MonthListViewItemsKey(
    private val key: (index: Int, item: String) -> Any,
    private val items: List<String>
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException if the list asks for an index beyond items.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
