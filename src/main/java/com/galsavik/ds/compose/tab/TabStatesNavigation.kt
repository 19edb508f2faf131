/*
 * Lists tab states, each with an integer key counting from one and a string name.
 */
package com.galsavik.ds.compose.tab

enum class TabStatesNavigation(val key:Int, val value:String) {
    NORMAL(1, "normal"),
    HOVER(2, "hover"),
    PRESSED(3, "pressed"),
    ACTIVE(4, "active"),
    FOCUS(5, "focus")
}
