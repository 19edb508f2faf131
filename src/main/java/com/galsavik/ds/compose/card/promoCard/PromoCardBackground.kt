/*
 * Card background styles, each pairing an integer key with a string name.
 */
package com.galsavik.ds.compose.card.promoCard

enum class PromoCardBackground(val key: Int, val value: String) {
    PRIMARY(0, "primary"),
    SECONDARY(1, "secondary"),
    SPARKLE(2, "sparkle")
    ;

    companion object {
        /**
         * Matches on ordinal, not key, and throws NoSuchElementException when nothing matches.
         */
        fun getByValue(value: Int) =
            PromoCardBackground.values().first { it.ordinal == value }
    }
}
