/*
 * Enumerates promo card sizes. getByValue matches on ordinal, not on key, and first throws
 * NoSuchElementException when nothing matches, for example 2.
 */
package com.galsavik.ds.compose.card.promoCard

enum class PromoCardSize(val key: Int, val value: String) {
    DEFAULT(0, "DEFAULT"),
    COMPACT(1, "COMPACT");

    companion object {
        fun getByValue(value: Int): PromoCardSize {
            return values().first { it.ordinal == value }
        }
    }
}
