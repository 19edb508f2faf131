/*
 * Function object that stores each SearchStates it receives into the held MutableState, replacing
 * the previous value.
 */
package com.galsavik.ds.compose.search

import androidx.compose.runtime.MutableState

internal class PrefixModifierValueSetter(private val fieldState:MutableState<SearchStates>) :(SearchStates) -> Unit {
    override fun invoke(state :SearchStates) {
        fieldState.value = state
    }
}
