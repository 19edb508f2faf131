/*
 * Three button states, each pairing a key with a lowercase name.
 */
package com.galsavik.ds.compose.button

enum class ButtonState(val key: Int, val value: String) {
    Normal(1, "normal"),
    Destructive(2, "destructive"),
    Positive(3, "positive");

    companion object {
        /**
         * Matches by ordinal, not key, so 0 gives Normal.
         */
        fun getByValue(value: Int) = values().first {
            it.ordinal == value
        }
    }
}
