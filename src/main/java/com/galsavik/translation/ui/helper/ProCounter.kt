/*
 * Immutable value holding a flag and two counts, defaulting to false and zero.
 */
package com.galsavik.translation.ui.helper

data class ProCounter(
    val isNonJioUser:Boolean = false,
    val counter:Int = 0,
    val totalCount:Int = 0
    )
