/*
 * Models a call's state: Loading, Success holding data, or Error with a throwable, optional code
 * and body.
 */
package com.galsavik.translation.network

sealed class Resource<out T> {
    object Loading : Resource<Nothing>()
    data class Success<out T>(val data: T) : Resource<T>()

    data class Error(
        val error: Throwable,
        val errorCode: Int? = null,
        val errorBody: String? = null,
    ) : Resource<Nothing>()
}
