/*
 * Appends each non-null pair value as a slash-prefixed segment, in order; pair keys and null
 * values add nothing.
 */
@file:JvmName("DestinationKt")

package com.galsavik.translation.navigation_utils

fun String.appendParams(vararg params: Pair<String, Any?>): String {
    val builder = StringBuilder(this)
    params.forEach { pair ->
        pair.second?.let { value ->
            builder.append("/${value.toString()}")
        }
    }
    return builder.toString()
}
