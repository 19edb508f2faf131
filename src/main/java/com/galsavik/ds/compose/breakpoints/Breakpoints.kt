/*
 * Lists three breakpoints, each pairing a numeric key with a size.
 */
package com.galsavik.ds.compose.breakpoints

enum class Breakpoints(val key: Int, val size: Int) {
    X_MOBILE(1, 323),
    MOBILE(2, 619),
    TABLET(3, 991)

}
