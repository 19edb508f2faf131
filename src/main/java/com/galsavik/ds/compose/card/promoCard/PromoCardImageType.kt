/*
 * Image display modes for the card, each pairing an integer key with a string name.
 */
package com.galsavik.ds.compose.card.promoCard

enum class PromoCardImageType(val key: Int, val value: String) {
    FILLED(0, "filled"),
    TRANSPARENT(1, "transparent")
    ;

    companion object {
        /**
         * Looks up by ordinal and throws NoSuchElementException for any value other than 0 or 1.
         */
        fun getByValue(value: Int) =
            PromoCardImageType.values().first { it.ordinal == value }
    }
}
