/*
 * Enumerates service card sizes. getByValue matches on ordinal, not on key, and throws
 * NoSuchElementException for unmatched input such as 3.
 */
package com.galsavik.ds.compose.card.serviceCard

enum class ServiceCardSize(val key: Int, val value: String) {
    XXS(0, "XS"),
    XS(1, "XS"),
    S(2, "S");

    companion object {
        fun getByValue(value: Int): ServiceCardSize {
            return values().first { it.ordinal == value }
        }
    }
}
