/*
 * Parses a JSON string into type E with Gson, returning null when parsing throws.
 */
@file:JvmName("JtNetworkCallKt")

package com.galsavik.jiotranslate.network

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified E> String.parseErrorBody() = try {
    Gson().fromJson<E>(this, object : TypeToken<E>() {}.type)
} catch (e: java.lang.Exception) {
    null
}
