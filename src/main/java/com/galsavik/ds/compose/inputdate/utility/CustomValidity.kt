/*
 * Mutable day, month and year flags plus error text; flags start false.
 */
package com.galsavik.ds.compose.inputdate.utility

data class CustomValidity(
    var day: Boolean = false,
    var month: Boolean = false,
    var year: Boolean = false,
    var errorText: String = ""
)
