/*
 * Sorts the screen width, measured in dp, into one of three breakpoints.
 */
package com.galsavik.ds.compose.common

import android.content.res.Resources

import com.galsavik.ds.compose.breakpoints.Breakpoints

public fun getDeviceType(): Breakpoints {
    // Width in dp is pixels divided by density, truncated to Int.
    val width =
        Math.abs(Resources.getSystem().displayMetrics.widthPixels / Resources.getSystem().displayMetrics.density).toInt()
    return getType(width)
}

/**
 * Comparisons are strict, so a width exactly equal to a breakpoint's size falls into that smaller
 * breakpoint.
 */
private fun getType(screenWidth: Int): Breakpoints {
    if (screenWidth > Breakpoints.X_MOBILE.size) {
        if (screenWidth > Breakpoints.MOBILE.size) {
            return Breakpoints.TABLET
        }
        return Breakpoints.MOBILE
    }
    return Breakpoints.X_MOBILE
}
