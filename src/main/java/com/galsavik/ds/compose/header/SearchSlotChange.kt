package com.galsavik.ds.compose.header

/**
 * Shared no-op for slots that need a search-state callback but receive none.
 */
private object SearchSlotChange: (Boolean) -> Unit {
    override fun invoke(newState: Boolean) {
        // Default search callback does nothing
    }
}
