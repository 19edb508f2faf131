/*
 * Active-step states. getByValue looks up the zero-based ordinal rather than key, so 1 returns
 * WARNING and 2 throws.
 */
package com.galsavik.ds.compose.stepper.utility

enum class StepperItemActiveState(val key: Int, val value: String) {

    NORMAL(1, "numbered"),
    WARNING(2, "dot");

    companion object {
        fun getByValue(value: Int): StepperItemActiveState {
            return values().first { it.ordinal == value }
        }
    }
}
