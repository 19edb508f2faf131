/*
 * Holds the background, content and optional border colors for a header button.
 */
package com.galsavik.ds.compose.datepicker.headerbutton

import com.galsavik.ds.compose.colors.JDSColor

class JioDefaultButtonColors(
    val backgroundColor: JDSColor,
    val contentColor: JDSColor,
    val borderColor: JDSColor?,
)
