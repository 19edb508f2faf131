package com.galsavik.ds.compose.simpleTable

/**
 * Theme of the simple table as in Zebra or Simple
 *
 * Simple: By default the table will not have any zebra pattern to it.
 * Zebra: The simple table will have a zebra pattern.
 */
enum class SimpleTableRowStyle(val key: Int, val value: String) {
    Simple(1, "simple"),
    Zebra(2, "zebra");


    /**
     * Lets callers test the style without comparing against the enum directly.
     */
    fun isZebra(): Boolean{
        return this == Zebra
    }

    companion object{
        private val keyMap = SimpleTableRowStyle.values().associateBy { it.key }
        private val valueMap = SimpleTableRowStyle.values().associateBy { it.value }
        /**
         * Null or unknown keys default to Simple, so no zebra pattern.
         */
        fun fromKey(key: Int?): SimpleTableRowStyle = keyMap[key] ?: Simple
        /**
         * Case-sensitive: only "zebra" gives Zebra, any other string gives Simple.
         */
        fun fromValue(value: String?): SimpleTableRowStyle = valueMap[value] ?: Simple
    }
}
