/*
 * Lists page-title prefix kinds; getByValue matches the ordinal, not key, so 1 returns AVATAR
 * although ICON also has key 1, and 3 throws.
 */
package com.galsavik.ds.compose.header.data

enum class PageTitlePrefix(val key: Int, val value: String) {
    ICON(1, "icon"),
    AVATAR(1, "avatar"),
    IMAGE(2, "image");

    companion object {
        fun getByValue(value: Int): PageTitlePrefix =
            values().first { it.ordinal == value }
    }
}
