/*
 * Three button types, looked up by ordinal, so 0 gives PRIMARY.
 */
package com.galsavik.ds.compose.button

enum class ButtonType {
    PRIMARY,SECONDARY,TERTIARY;

    companion object {
        fun getByValue(value: Int) = values().first() {
            it.ordinal == value
        }
    }
}
