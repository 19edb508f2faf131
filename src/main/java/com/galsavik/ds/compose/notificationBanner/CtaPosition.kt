/*
 * Lists the two CTA placements; getByValue matches a declaration ordinal starting at 0, not key.
 */
package com.galsavik.ds.compose.notificationBanner

/*
ctaPositionList:1-"inline",2-"bottom"
 */
enum class CtaPosition constructor(
    val key: Int,
    val value: String
) {
    INLINE(1, "inline"),
    BOTTOM(2, "bottom");

    companion object {
        fun getByValue(value: Int) = CtaPosition.values().first { it.ordinal == value}
    }
}
