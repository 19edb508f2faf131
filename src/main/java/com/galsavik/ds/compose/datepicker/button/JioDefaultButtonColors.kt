package com.galsavik.ds.compose.datepicker.button

import com.galsavik.ds.compose.colors.JDSColor

/**
 * Represents the content color, background color and border color used in a button in different states.
 *
 * @param backgroundColor the background color for this component.
 * @param contentColor the color for content of this component.
 * @param borderColor the border color for this component.
 */
public class JioDefaultButtonColors(
    public val backgroundColor: JDSColor,
    public val contentColor: JDSColor,
    public val borderColor: JDSColor?
)
