package com.galsavik.ds.compose.checkbox

enum class JdsCheckBoxSize(
    val key: Int,
    val value: String
) {
    SMALL(1, "small"),
    MEDIUM(2, "medium");

    companion object {
        // matches on the ordinal, not on key
        fun getByValue(value: Int): JdsCheckBoxSize = values().first { it.ordinal == value }
    }
}
