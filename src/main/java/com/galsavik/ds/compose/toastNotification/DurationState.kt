/*
 * Toast durations in milliseconds; getByValue matches declaration position and throws
 * NoSuchElementException when none matches.
 */
package com.galsavik.ds.compose.toastNotification

enum class DurationState(val key:Int,var value:Int){
    Short(0,4000),
    Medium(1,7000),
    Long(2,10000),
    Persist(3, Integer.MAX_VALUE);

    companion object {
        fun getByValue(value: Int): DurationState = values().first { it.ordinal== value }
    }
}
