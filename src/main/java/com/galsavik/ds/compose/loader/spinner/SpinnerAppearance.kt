/*
 * Lists the spinner styles, each with a numeric key and a string name.
 */
package com.galsavik.ds.compose.loader.spinner

enum class SpinnerAppearance(val key: Int, val value: String) {
    NORMAL(key = 0, value = "normal"),
    VIBRANT(key = 1, value = "vibrant"),
    INLINE(key = 2, value = "inline");

    companion object {
        private val keyMap = values().associateBy(SpinnerAppearance::key)
        private val valueMap = values().associateBy(SpinnerAppearance::value)

        /**
         * Null or unknown keys fall back to NORMAL, and so do unknown names. getByValue instead
         * matches ordinals and throws on a miss.
         */
        fun fromKey(key: Int?): SpinnerAppearance = keyMap[key] ?: NORMAL

        fun fromValue(value:String?): SpinnerAppearance = valueMap[value] ?: NORMAL

        fun getByValue(value: Int) = values().first { it.ordinal == value }

    }

}
