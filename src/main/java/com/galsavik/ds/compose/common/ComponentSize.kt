/*
 * Resolves a size from its numeric key or text value, falling back to Medium.
 */
package com.galsavik.ds.compose.common

public enum class ComponentSize(val key: Int, val value: String) {
    Medium(1, "medium"),
    Small(2, "small");

    companion object {
        fun fromKey(key: Int?): ComponentSize {
            // For example, fromKey(3) and fromKey(null) both give Medium.
            return key?.let { keyMap[it] } ?: Medium
        }

        fun fromValue(value: String?): ComponentSize {
            return value?.let { valueMap[it] } ?: Medium
        }

        private val keyMap = ComponentSize.values().associateBy { it.key }
        private val valueMap = ComponentSize.values().associateBy { it.value }
    }
}
