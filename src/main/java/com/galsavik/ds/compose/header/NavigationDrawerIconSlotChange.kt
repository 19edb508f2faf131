package com.galsavik.ds.compose.header

/**
 * Shared no-op for slots that need a drawer-state callback but receive none.
 */
private object NavigationDrawerIconSlotChange: (Boolean) -> Unit {
    override fun invoke(newState: Boolean) {
        // Default drawer callback does nothing
    }
}
