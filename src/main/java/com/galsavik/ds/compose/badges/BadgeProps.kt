/*
 * Holds badge arguments matching JDSBadge's parameters; only text lacks a default.
 */
package com.galsavik.ds.compose.badges

data class BadgeProps(
    val size: BadgeSize = BadgeSize.MEDIUM,
    val kind: BadgeKind = BadgeKind.NORMAL,
    val text: String,
    val icon: Any? = null,
)
