/*
 * Stepper types. getByValue matches the zero-based ordinal, not key: 1 returns SIMPLE and 2 throws
 * NoSuchElementException.
 */
package com.galsavik.ds.compose.stepper.utility

enum class JDSStepperType(val key: Int, val value: String) {

    NORMAL(1, "normal"),
    SIMPLE(2, "simple");

    companion object {
        fun getByValue(value: Int): JDSStepperType {
            return values().first { it.ordinal == value }
        }
    }
}
