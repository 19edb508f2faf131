/*
 * Opens the drawer: openState is set true before onDrawerClick receives true, so the state is
 * already updated when the callback runs.
 */
package com.galsavik.ds.compose.header

import androidx.compose.runtime.MutableState

class NavigationDrawerOpen(private val onDrawerClick: (isOpen: Boolean) -> Unit, private val openState: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        openState.value = true
        onDrawerClick.invoke(true)
    }
}
