/*
 * Holds a button's background, content and optional border colors.
 */
package com.galsavik.ds.compose.button

import com.galsavik.ds.compose.colors.JDSColor

class JioDefaultButtonColors(val backgroundColor: JDSColor, val contentColor: JDSColor, val borderColor: JDSColor?)
