/*
 * Request states: Success holds data, Loading holds nothing, and Error holds the throwable plus an
 * optional HTTP code and body.
 */
package com.galsavik.jiotranslate.network

sealed class JtResource<out T> {
    data class Success<out T>(val data: T) : JtResource<T>()
    object Loading : JtResource<Nothing>()
    data class Error(
        val error: Throwable,
        val errorCode: Int? = null,
        val errorBody: String? = null
    ) : JtResource<Nothing>()
}
