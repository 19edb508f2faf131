/*
 * Lists the input kinds, each with an int key and a text value; fromKey and fromValue fall back to
 * Default on null or unknown input.
 */
package com.galsavik.ds.compose.inputField

/**
 * Determines the type of input that input field will have
 */
enum class InputType(val key: Int, var value: String) {

    Default(0, "text"),
    Number(1, "number"),
    Email(2, "email"),
    Password(3, "password")

    ;

    companion object {
        private val map = values().associateBy(InputType::key)
        private val valueMap = values().associateBy(InputType::value)
        fun fromKey(key: Int?) =
            key?.let { map[it] } ?: Default

        fun fromValue(value: String?) =
            value?.let { valueMap[it] } ?: Default
        /**
         * Matches by ordinal, not key, and throws if no entry matches.
         */
        fun getByValue(value: Int) = InputType.values().first { it.ordinal == value }
    }
}
