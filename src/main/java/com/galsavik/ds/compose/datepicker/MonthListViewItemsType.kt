package com.galsavik.ds.compose.datepicker

/** Content type factory for the month items; every item has a null content type. */
class MonthListViewItemsType(
    private val items: List<String>
) : (Int) -> Any? {
    /**
     * Indexing items keeps the bounds check, so an out-of-range index still throws.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
