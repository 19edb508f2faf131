/*
 * Handles a click on the search result at index. With no onResultsItemClick, the label goes to
 * globalValueChange. Otherwise the whole model goes to that callback. In both cases the label is
 * stored in clickedResultItem, and focus is cleared only while fieldTextState is TYPING.
 */
package com.galsavik.ds.compose.search

class JDSSearchResultItemClick(
    private val searchConfig: SearchConfig,
    private val resultList: List<SearchResultModel>,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        if (searchConfig.onResultsItemClick == null) {
            globalValueChange.invoke(resultList[index].label)
        } else {
            searchConfig.onResultsItemClick?.invoke(resultList[index])
        }
        clickedResultItem.value = resultList[index].label
        if (fieldTextState.value == SearchStates.TYPING) {
            focusManager.clearFocus(true)
        }
    }
}
