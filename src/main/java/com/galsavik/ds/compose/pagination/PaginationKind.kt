/*
 * Pagination layout kinds; getByValue(0) gives BASIC, and ordinals other than 0 or 1 throw.
 */
package com.galsavik.ds.compose.pagination

enum class PaginationKind {
    BASIC,COMPACT;
    companion object {
        fun getByValue(value: Int) = values().first { it.ordinal == value }
    }
}
