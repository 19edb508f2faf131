/*
 * Tracks a request's state: Loading, Success with data and optional Date header, or Error with
 * optional HTTP code and body.
 */
package com.galsavik.translation.network

sealed class HeaderResource<out T> {
    class Loading<T> : HeaderResource<T>()

    data class Success<T>(
        val data: T,
        val dateHeader: String? = null
    ) : HeaderResource<T>()

    data class Error<T>(
        val error: Throwable,
        val errorCode: Int? = null,
        val errorBody: String? = null
    ) : HeaderResource<T>()
}
