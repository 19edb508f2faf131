/*
 * Enumerates three modes, each carrying its lowercase name as its value string.
 */
package com.galsavik.ds.compose.themes

enum class Mode(val value:String) {
    LIGHT("light"),
    DARK("dark"),
    BOLD("bold")
}
