/*
 * Three named animation durations, each value a plain Int from 300 to 1000.
 */
package com.galsavik.ds.compose.transitions

public enum class JDSAnimationDuration(public val value : Int) {

    RAPID(300),

    MEDIUM(500),

    SLOW(1000)
}
