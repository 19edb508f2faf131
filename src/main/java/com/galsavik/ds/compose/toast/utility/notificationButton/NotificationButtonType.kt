/*
 * Lists the notification button styles, and getByValue picks one by ordinal, throwing when none
 * matches.
 */
package com.galsavik.ds.compose.toast.utility.notificationButton

enum class NotificationButtonType {
    SECONDARY,
    TERTIARY;

    companion object {
        fun getByValue(value: Int) = values().first { it.ordinal == value }
    }
}
