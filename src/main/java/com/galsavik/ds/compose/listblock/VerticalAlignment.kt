package com.galsavik.ds.compose.listblock

import androidx.compose.ui.Alignment

enum class VerticalAlignment(
    val alignment: Alignment.Vertical
) {
    MIDDLE(Alignment.CenterVertically),
    TOP(Alignment.Top);

    companion object {
        // Looks up the entry by its ordinal.
        fun getByValue(value: Int) = values().first { it.ordinal == value }
    }
}
