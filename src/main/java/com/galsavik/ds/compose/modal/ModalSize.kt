/*
 * Resolves a modal size from an integer key or a string value through maps built once. Null or
 * unknown input yields MEDIUM.
 */
package com.galsavik.ds.compose.modal

enum class ModalSize(val key: Int, var value: String) {
    SMALL(0, "small"),
    MEDIUM(1, "medium"),

    ;
    companion object {

        private val map = values().associateBy(ModalSize::key)
        private val valueMap = values().associateBy(ModalSize::value)

        fun fromKey(key: Int?): ModalSize {
            return map[key] ?: MEDIUM
        }

        fun fromValue(value: String?): ModalSize {
            return valueMap[value] ?: MEDIUM
        }

        /**
         * Matches by ordinal rather than key, and throws NoSuchElementException when nothing
         * matches.
         */
        fun getByValue(value: Int): ModalSize = ModalSize.values().first { it.ordinal == value }
    }
}
