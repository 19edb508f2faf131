/*
 * Holds an icon of any type, its click action, an optional observable badge text and a slot label.
 */
package com.galsavik.ds.compose.header.data

import androidx.compose.runtime.MutableState

data class IconLink(
    var icon: Any,
    var onClick: () -> Unit,
    var badgeValue: MutableState<String>? = null,
    val accessibility: String = "Utility slot"
)
