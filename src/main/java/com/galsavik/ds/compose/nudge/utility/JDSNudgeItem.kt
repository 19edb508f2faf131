/*
 * Describes one nudge: its text, icon, CTA labels, close flag and callbacks, each of which
 * receives the item itself.
 */
package com.galsavik.ds.compose.nudge.utility

/**
 * As a data class, equals, hashCode and copy include the callback references.
 */
data class JDSNudgeItem(
    var id: Int,
    var title: String,
    var description: String = "",
    var icon: NotificationPrefixType = NotificationPrefixType.ICON,
    var iconDrawable: Any? = 0,
    var iconTintEnable: Boolean? = true,
    var primaryCTA: String = "",
    var secondaryCTA: String = "",
    var showClose: Boolean = true,
    var onPrimaryClick: (JDSNudgeItem) -> Unit = {},
    var onSecondaryClick: (JDSNudgeItem) -> Unit = {},
    val onClose: (JDSNudgeItem) -> Unit = {},
    val onShow: (JDSNudgeItem) -> Unit = {},
    val onUpdate: (JDSNudgeItem) -> Unit = {},
)
