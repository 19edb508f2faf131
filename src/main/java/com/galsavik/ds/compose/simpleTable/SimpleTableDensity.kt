package com.galsavik.ds.compose.simpleTable

/**
 * Whether the simple table will have space between its cell according to the data set.
 *
 * Condensed: The simple table will occupy least amount of space according to it contents.
 * Relaxed: The simple table will take up all the available width of its parent.
 */
enum class SimpleTableDensity(val key:Int,val value:String){
    Condensed(1,"condensed"),
    Relaxed(2,"relaxed");
    companion object{
        private val keyMap = SimpleTableDensity.values().associateBy { it.key }
        private val valueMap = SimpleTableDensity.values().associateBy { it.value }
        /**
         * Null or unknown keys default to Condensed.
         */
        fun fromKey(key: Int?): SimpleTableDensity = keyMap[key] ?: Condensed
        /**
         * Matching is case-sensitive: "Relaxed" falls back to Condensed, only "relaxed" matches.
         */
        fun fromValue(value: String?): SimpleTableDensity = valueMap[value] ?: Condensed
    }
}
