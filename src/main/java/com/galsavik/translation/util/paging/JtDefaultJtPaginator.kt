package com.galsavik.translation.util.paging

/**
 * Offset paging for the history and favourite lists: one request of [PAGE_SIZE] rows at a time,
 * keyed by [initialKey] until [reset]. A request already in flight makes further calls return at
 * once, so a scroll that hits the list end twice asks for the page only once.
 */
class JtDefaultJtPaginator<Key, Item>(
    private val initialKey: Key,
    private val onLoadUpdated: (Boolean) -> Unit,
    private val onRequest: suspend (nextKey: Key, size: Int) -> Result<List<Item>>,
    private val getNextKey: suspend (List<Item>) -> Key,
    private val onError: suspend (Throwable?) -> Unit,
    private val onSuccess: suspend (items: List<Item>, newKey: Key) -> Unit
) {
    private var currentKey = initialKey
    private var isMakingRequest = false

    suspend fun loadNextItems() {
        if (isMakingRequest) return
        isMakingRequest = true
        onLoadUpdated(true)
        // A throwing request counts as a failed one, so the error reaches onError, not the caller.
        val result = runCatching { onRequest(currentKey, PAGE_SIZE) }.getOrElse { Result.failure(it) }
        isMakingRequest = false
        val items = result.getOrElse {
            onError(it)
            onLoadUpdated(false)
            return
        }
        currentKey = getNextKey(items)
        onSuccess(items, currentKey)
        onLoadUpdated(false)
    }

    /** The next request starts again from the first page. */
    fun reset() {
        currentKey = initialKey
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
