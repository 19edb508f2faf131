/*
 * Defines the validation states of an input field, each with an integer key and a string value,
 * and looks them up by either one, falling back to Clear.
 */
package com.galsavik.ds.compose.inputField

enum class ComponentState(val key: Int, var value: String) {
    Clear(0, "none"),
    Success(1, "success"),
    Error(2, "error"),
    Warning(3, "warning");

    companion object {

        private val map = ComponentState.values().associateBy(ComponentState::key)
        private val valueMap = ComponentState.values().associateBy(ComponentState::value)

        fun fromKey(key: Int?): ComponentState {
            // A null or unknown key, such as 7, returns Clear.
            return map[key] ?: Clear
        }

        fun fromValue(value: String?): ComponentState {
            return valueMap[value] ?: Clear
        }

        /**
         * Matches by ordinal rather than key, and throws NoSuchElementException when nothing
         * matches.
         */
        fun getByValue(value: Int) = values().first { it.ordinal == value }
    }
}
