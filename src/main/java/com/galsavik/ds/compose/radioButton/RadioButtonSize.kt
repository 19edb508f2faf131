/*
 * Lists the two radio button sizes. getByValue matches by ordinal and throws when nothing matches.
 */
package com.galsavik.ds.compose.radioButton

import androidx.compose.ui.unit.Dp

enum class RadioButtonSize(val key: Int, val value: Dp) {
    DEFAULT(0, Dp(24f)),
    SMALL(1, Dp(16f));

    companion object {
        fun getByValue(value: Int) = values().first { it.ordinal == value }
    }
}
