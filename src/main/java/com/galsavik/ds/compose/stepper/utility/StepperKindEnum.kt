package com.galsavik.ds.compose.stepper.utility

enum class StepperKindEnum(val key: Int, val value: String) {

    AUTO(1, "auto"),
    HORIZONTAL(2, "horizontal"),
    VERTICAL(3, "vertical");

    companion object {
        /**
         * Returns a StepperKindEnum looked up by zero-based ordinal. Values outside 0..2 throw
         * NoSuchElementException.
         */
        fun getByValue(value: Int): StepperKindEnum {
            return StepperKindEnum.values().first { it.ordinal == value }
        }
    }
}
