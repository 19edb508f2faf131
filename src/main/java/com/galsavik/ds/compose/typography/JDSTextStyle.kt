/*
 * Holds one TextStyle; reading it before it is assigned throws, and only this module can assign
 * it.
 */
package com.galsavik.ds.compose.typography

import androidx.compose.ui.text.TextStyle

class JDSTextStyle {

    lateinit var style : TextStyle
        internal set
}
