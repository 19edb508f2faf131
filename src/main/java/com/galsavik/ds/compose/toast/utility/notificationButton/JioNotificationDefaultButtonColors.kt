/*
 * Holds the resolved background, content and optional border colors for a notification button.
 */
package com.galsavik.ds.compose.toast.utility.notificationButton

import com.galsavik.ds.compose.colors.JDSColor

internal class JioNotificationDefaultButtonColors(
    val backgroundColor: JDSColor,
    val contentColor: JDSColor,
    val borderColor: JDSColor?,
)
