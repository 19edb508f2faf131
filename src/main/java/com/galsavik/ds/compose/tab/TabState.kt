/*
 * Groups the icon, label and container colors for one tab state.
 */
package com.galsavik.ds.compose.tab

import com.galsavik.ds.compose.colors.JDSColor

data class TabState(
    var iconColor: JDSColor,
    var labelColor: JDSColor,
    var containerColor: JDSColor,
) {
}
