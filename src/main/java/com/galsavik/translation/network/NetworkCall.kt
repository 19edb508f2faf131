package com.galsavik.translation.network

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Returns null instead of throwing when the string is not valid JSON for E.
 */
inline fun <reified E : Any> String.parseErrorBody(): E? {
    return try {
        val gson = Gson()
       gson.fromJson(this, object : TypeToken<E>() {}.type)
    } catch (_: Exception) {
        null
    }
}
