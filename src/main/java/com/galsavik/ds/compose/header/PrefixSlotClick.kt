package com.galsavik.ds.compose.header

/**
 * Shared no-op used when the prefix slot is given no click handler.
 */
private object PrefixSlotClick: () -> Unit{
    override fun invoke() {
        // Default prefix slot has no click action
    }
}
